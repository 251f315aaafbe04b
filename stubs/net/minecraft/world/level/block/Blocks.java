// Stand-in for Minecraft's Blocks (not the game): air and every block the mod names, each with its
// vanilla explosion resistance. A block without a well-known name here is named by its SRG id.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block("air", 0.0F, false);
    public static final Block f_50069_ = stone("stone");
    public static final Block f_50334_ = stone("f_50334_");
    public static final Block f_50122_ = stone("f_50122_");
    public static final Block f_50228_ = stone("f_50228_");
    public static final Block f_152496_ = stone("f_152496_");
    public static final Block f_152550_ = stone("deepslate");
    public static final Block f_50222_ = stone("f_50222_");
    public static final Block f_152589_ = stone("f_152589_");
    public static final Block f_152559_ = stone("f_152559_");
    public static final Block f_50197_ = stone("f_50197_");
    public static final Block f_50223_ = stone("f_50223_");
    public static final Block f_50079_ = stone("f_50079_");
    public static final Block f_50652_ = stone("cobblestone");
    public static final Block f_152551_ = stone("cobbled_deepslate");
    public static final Block f_50224_ = stone("f_50224_");
    public static final Block f_152594_ = stone("f_152594_");
    public static final Block f_152595_ = stone("f_152595_");
    public static final Block f_50713_ = stone("f_50713_");
    public static final Block f_50353_ = stone("coal_block");
    public static final Block f_49996_ = ore("iron_ore");
    public static final Block f_49995_ = ore("f_49995_");
    public static final Block f_50089_ = ore("f_50089_");
    public static final Block f_50264_ = ore("f_50264_");
    public static final Block f_50173_ = ore("f_50173_");
    public static final Block f_50059_ = ore("f_50059_");
    public static final Block f_152505_ = ore("f_152505_");
    public static final Block f_49997_ = ore("coal_ore");
    public static final Block f_152468_ = ore("f_152468_");
    public static final Block f_152467_ = ore("f_152467_");
    public static final Block f_152474_ = ore("deepslate_diamond_ore");
    public static final Block f_152479_ = ore("f_152479_");
    public static final Block f_152473_ = ore("f_152473_");
    public static final Block f_152472_ = ore("f_152472_");
    public static final Block f_152506_ = ore("f_152506_");
    public static final Block f_152469_ = ore("deepslate_coal_ore");
    public static final Block f_49998_ = ore("f_49998_");
    public static final Block f_50331_ = ore("f_50331_");
    public static final Block f_49990_ = fluid("water");
    public static final Block f_49991_ = fluid("lava");
    public static final Block f_50628_ = fluid("f_50628_");
    public static final Block f_152476_ = fluid("f_152476_");
    public static final Block f_49999_ = log("oak_log");
    public static final Block f_50000_ = log("f_50000_");
    public static final Block f_50001_ = log("f_50001_");
    public static final Block f_50002_ = log("f_50002_");
    public static final Block f_50003_ = log("f_50003_");
    public static final Block f_50004_ = log("f_50004_");
    public static final Block f_50705_ = log("f_50705_");
    public static final Block f_50741_ = log("f_50741_");
    public static final Block f_50742_ = log("f_50742_");
    public static final Block f_50743_ = log("f_50743_");
    public static final Block f_50744_ = log("f_50744_");
    public static final Block f_50745_ = log("f_50745_");
    public static final Block f_220832_ = log("f_220832_");
    public static final Block f_220865_ = log("f_220865_");
    public static final Block f_271170_ = log("f_271170_");
    public static final Block f_271304_ = log("f_271304_");
    public static final Block f_50695_ = log("f_50695_");
    public static final Block f_50686_ = log("f_50686_");
    public static final Block f_50655_ = log("f_50655_");
    public static final Block f_50656_ = log("f_50656_");

    /**
     * Every block here is a plain Block with a single state and no properties, its resistance set
     * by group, whereas Minecraft builds these as registered blocks of their own classes, logs for
     * instance keeping an axis.
     */
    private static Block stone(String name) { return new Block(name, 6.0F, true); }

    private static Block ore(String name) { return new Block(name, 3.0F, true); }

    /**
     * Liquids are plain non-solid blocks here, with no fluid level or flow as in Minecraft.
     */
    private static Block fluid(String name) { return new Block(name, 100.0F, false); }

    private static Block log(String name) { return new Block(name, 2.0F, true); }
}
