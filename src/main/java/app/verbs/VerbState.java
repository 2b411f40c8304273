/*
 * Plain holder for one verb's state as filled in by VerbDatabase.getVerbState; each flag defaults
 * to false and note to "", so a missing row reads as unflagged, not remembered and without a note.
 */
package app.verbs;

public class VerbState {
    boolean exists = false;
    boolean flagged = false;
    boolean hasNote = false;
    boolean remember;
    String note = "";

    public boolean getFlagged(){
        return flagged;
    }
    public String getNote(){
        return note;
    }
    public boolean getHasNote(){
        return hasNote;
    }
    public boolean getRemember(){
        return remember;
    }

    public void setExists(boolean exists){
        this.exists = exists;
    }
    public void setFlagged(boolean flagged){
        this.flagged = flagged;
    }
    public void setNote(String note){
        this.note = note;
    }
    public void setHasNote(boolean hasNote){
        this.hasNote = hasNote;
    }
    public void setRemember(boolean remember) {this.remember = remember;}
}
