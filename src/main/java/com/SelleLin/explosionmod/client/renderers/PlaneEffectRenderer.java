/*
 * Draws each plane effect as one textured quad lying flat at the height of the pose's origin, its
 * side set by the entity's width. m_7392_ opens a pose with m_85836_ and takes a buffer for the
 * texture that m_5478_ returns. It emits the four corners through vertex, then closes the pose
 * with m_85849_ before handing on to the base renderer.
 */
package com.SelleLin.explosionmod.client.renderers;

import com.SelleLin.explosionmod.ExplosionMod;
import com.SelleLin.explosionmod.entities.PlaneEffectEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the plane effect as one flat textured square in the horizontal plane, centred on the
 * entity and as wide as it.
 */
public class PlaneEffectRenderer extends EntityRenderer<PlaneEffectEntity> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation(ExplosionMod.MODID, "textures/entity/plane_effect.png");

    public PlaneEffectRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(PlaneEffectEntity entity, float yaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        PoseStack.Pose pose = poseStack.m_85850_();
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110473_(m_5478_(entity)));
        // Half of m_20205_. With the 2.0 set for this type in ModEntities, half is 1, so the
        // corners fall one block either side of the centre on x and z, as PlaneEffectTest checks.
        float half = entity.m_20205_() / 2.0F;
        // The corners go round the square in turn, each with the matching texture corner (u grows
        // with x, v with z). The four vertices therefore form a single quad that shows the whole
        // image once.
        vertex(consumer, pose, -half, -half, 0.0F, 0.0F, packedLight);
        vertex(consumer, pose, -half, half, 0.0F, 1.0F, packedLight);
        vertex(consumer, pose, half, half, 1.0F, 1.0F, packedLight);
        vertex(consumer, pose, half, -half, 1.0F, 0.0F, packedLight);
        poseStack.m_85849_();
        // Runs only after m_85849_, so the base renderer gets the stack at the depth it was passed
        // in.
        super.m_7392_(entity, yaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Emits one finished vertex at y 0 in the pose's space. It is opaque white so the texture is
     * not tinted, and carries the given texture corner and light, the OverlayTexture.f_118083_
     * overlay and a normal of (0, 1, 0) taken through the pose's normal matrix. m_5752_ closes the
     * vertex.
     */
    private static void vertex(VertexConsumer consumer, PoseStack.Pose pose, float x, float z, float u, float v, int light) {
        consumer.m_252986_(pose.m_252922_(), x, 0.0F, z)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(pose.m_252943_(), 0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    /**
     * Every entity gets the same texture, which m_7392_ passes to RenderType.m_110473_ to choose
     * its buffer.
     */
    @Override
    public ResourceLocation m_5478_(PlaneEffectEntity entity) {
        return TEXTURE;
    }
}
