// Stand-in for Minecraft's InteractionResultHolder (not the game): a result with its object.
package net.minecraft.world;

/**
 * Only the consume and fail factories and the result getter exist here, and there is no object
 * getter.
 */
public class InteractionResultHolder<T> {
    private final InteractionResult result;
    private final T object;

    private InteractionResultHolder(InteractionResult result, T object) {
        this.result = result;
        this.object = object;
    }

    public static <T> InteractionResultHolder<T> m_19096_(T object) {
        return new InteractionResultHolder<>(InteractionResult.CONSUME, object);
    }

    public static <T> InteractionResultHolder<T> m_19100_(T object) {
        return new InteractionResultHolder<>(InteractionResult.FAIL, object);
    }

    public InteractionResult m_19089_() { return result; }
}
