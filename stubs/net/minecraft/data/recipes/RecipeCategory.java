// Plain stand-in for Minecraft's RecipeCategory.
package net.minecraft.data.recipes;

/**
 * Only MISC exists here; the game has more categories.
 */
public enum RecipeCategory {
    MISC("misc");

    private final String folderName;

    RecipeCategory(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }
}
