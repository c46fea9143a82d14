/*
 * Mutable record for one menu entry, shared by all the adapters here. The adapters display and
 * compare name. ChildTabAdapter and ParentTabAdapter store id as selectedName, and BothTabAdapter
 * joins the ids and names of checked rows. When set on a list's item 0, selected makes that list
 * show only row 0, using its title.
 */
package expandtab.adapter;

/**
 * Description: Menu item structure information
 */
public class ExpandItem {

    public String id;

    public String name;

    public String displayName;

    public String code;

    public String allTitle;

    public String title;

    public boolean selected;

    public ExpandItem() {
    }

    /**
     * BothTabAdapter.getSelectedItem uses this to return the comma-joined ids and names.
     */
    public ExpandItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getAllTitle() {
        return allTitle;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setAllTitle(String allTitle) {
        this.allTitle = allTitle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
