package model;

/**
 * One answered quiz question: what was asked, what was chosen and what was right.
 */
public class AnswerRecord {
    boolean flagged;
    boolean correct;
    String correctAnswer;
    String answer;
    String question = "";

    public AnswerRecord(boolean flagged, boolean correct, String correctAnswer, String answer) {
        this.flagged = flagged;
        this.correct = correct;
        this.correctAnswer = correctAnswer;
        this.answer = answer;
    }

    public boolean isCorrect() { return correct; }
    public String getCorrectAnswer() { return correctAnswer; }
    public String getAnswer() { return answer; }
    public String getQuestion() { return question; }
    public void setQuestion(String question) { this.question = question; }
}
