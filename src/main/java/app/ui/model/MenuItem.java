/*
 * Plain holder for one drawer row; every field is public and the seven-argument constructor sets
 * them all, so each row, header or item, is built with all seven values in one call.
 */
package app.ui.model;

/**
 * One row of the drawer menu: a header row (isTitle) or an item row with an icon, an optional
 * description and an optional checkbox.
 */
public class MenuItem {
    public int iconRes;
    public String title;
    public String description;
    public boolean isTitle;
    public boolean selected;
    public boolean hasCheckbox;
    public boolean checked;

    public MenuItem(int iconRes, String title, String description, boolean isTitle, boolean selected, boolean hasCheckbox, boolean checked) {
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
        this.isTitle = isTitle;
        this.selected = selected;
        this.hasCheckbox = hasCheckbox;
        this.checked = checked;
    }
}
