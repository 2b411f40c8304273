package model;

/**
 * One app row of the "more apps" list.
 */
public class AppItem {
    String title;
    String content;
    String packageName;
    int icon;

    public AppItem(String title, String content, String packageName, int icon) {
        this.title = title;
        this.content = content;
        this.packageName = packageName;
        this.icon = icon;
    }

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getPackageName() { return packageName; }
    public int getIcon() { return icon; }
}
