package model;

/**
 * A row of a conjugation page: a tense header, or a pronoun with its form.
 */
public class ConjugationItem {
    boolean header;
    String title = "";
    String pronoun = "";
    String conjugation = "";

    public boolean isHeader() { return header; }
    public void setHeader(boolean header) { this.header = header; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPronoun() { return pronoun; }
    public void setPronoun(String pronoun) { this.pronoun = pronoun; }
    public String getConjugation() { return conjugation; }
    public void setConjugation(String conjugation) { this.conjugation = conjugation; }
}
