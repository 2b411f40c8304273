package model;

/**
 * One verb row as the lists hold it. The meaning in the chosen language is kept as english (the
 * bookmark and review lists) or as translation (the notes list and the quiz).
 */
public class VerbItem {
    int id;
    int verbId;
    int flag;
    int remember;
    String german = "";
    String english = "";
    String translation = "";
    String note = "";

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getVerbId() { return verbId; }
    public void setVerbId(int verbId) { this.verbId = verbId; }
    public int getFlag() { return flag; }
    public void setFlag(int flag) { this.flag = flag; }
    public int getRemember() { return remember; }
    public void setRemember(int remember) { this.remember = remember; }
    public String getGerman() { return german; }
    public void setGerman(String german) { this.german = german; }
    public String getEnglish() { return english; }
    public void setEnglish(String english) { this.english = english; }
    public String getTranslation() { return translation; }
    public void setTranslation(String translation) { this.translation = translation; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
}
