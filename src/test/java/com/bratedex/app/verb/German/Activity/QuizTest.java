/*
 * Drives the quiz screen from the practice list through a full game, the score dialog and the
 * answer review. It also checks that the practice toggle is saved per group, that switching
 * language or flipping returns the quiz to its start state, and that the bookmark quiz uses only
 * flagged verbs. start and answer do the tapping, using the game's exposed choice and answer
 * fields to tell right options from wrong ones.
 */
package com.bratedex.app.verb.German.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratedex.app.verb.German.R;
import com.bratedex.app.verb.German.Support;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import model.AnswerRecord;
import model.VerbItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuizTest extends Support {

    /**
     * Opens the quiz for a group with flag 0 and blocks until countDownTimer is set, which the
     * tests take as the quiz being ready for its start button.
     */
    Activity_Select_Game start(int group) throws Exception {
        Activity_Select_Game game = Robolectric.buildActivity(Activity_Select_Game.class,
                new Intent(app, Activity_Select_Game.class).putExtra("group", group).putExtra("flag", 0)).setup().get();
        waitFor(() -> game.countDownTimer != null);
        return game;
    }

    /**
     * Taps the first option whose text matches the correct answer when right is true, or the first
     * one that does not match when right is false; if no option qualifies, nothing is tapped.
     */
    void answer(Activity_Select_Game game, boolean right) {
        String[] choices = {game.choiceA, game.choiceB, game.choiceC, game.choiceD};
        int[] options = {R.id.option_a, R.id.option_b, R.id.option_c, R.id.option_d};
        for (int i = 0; i < 4; i++) {
            if (choices[i].equals(game.correctAnswer) == right) {
                game.findViewById(options[i]).performClick();
                return;
            }
        }
    }

    @Test
    public void aPracticeGroupRunsItsTenVerbsToTheEndAndListsEveryAnswer() throws Exception {
        PractiveActivity practice = Robolectric.buildActivity(PractiveActivity.class).setup().get();
        ListView groups = practice.findViewById(R.id.listView);
        assertEquals(4, groups.getCount());
        // The group passed on is the list position plus one, so position 2 opens group 3.
        groups.performItemClick(null, 2, groups.getItemIdAtPosition(2));
        Intent opened = shadowOf(practice).getNextStartedActivity();
        assertEquals(3, opened.getIntExtra("group", 0));

        Activity_Select_Game game = start(3);
        assertEquals("Verbs 21 to 30", ((TextView) game.findViewById(R.id.title_label)).getText().toString());
        Set<String> asked = new HashSet<>();
        for (Object question : game.questions) {
            asked.add(((VerbItem) question).getGerman());
        }
        // Ten distinct German words show that the group's ten verbs are all asked and none is
        // repeated.
        assertEquals(10, asked.size());
        assertTrue(asked.contains("arbeiten") && asked.contains("schlafen") && !asked.contains("kaufen"));

        game.findViewById(R.id.start_button).performClick();
        assertEquals(View.VISIBLE, game.findViewById(R.id.contentScroll).getVisibility());
        answer(game, true);
        // The score reads right/answered/percent: one right out of one gives 1/1/100.00%.
        assertEquals("1/1/100.00%", ((TextView) game.findViewById(R.id.getScoreView)).getText().toString());
        answer(game, false);
        // Answer two is wrong, and waiting 15.5 seconds lets the third question's timer expire
        // with no answer given.
        idle(15500); // time runs out on the third question
        // Answering questions 4 to 10 correctly gives 1 + 7 = 8 right and 2 wrong.
        for (int i = 3; i < 10; i++) {
            answer(game, true);
        }
        Dialog score = ShadowDialog.getLatestDialog();
        assertEquals("8", ((TextView) score.findViewById(R.id.correctCountView)).getText().toString());
        assertEquals("2", ((TextView) score.findViewById(R.id.wrongCountView)).getText().toString());
        // Finishing the group set the practice flag for group 3, which is why a single tap clears
        // it.
        assertEquals(1, queryInt("SELECT flag FROM Practice WHERE _id = 3"));
        game.findViewById(R.id.toggleButton).performClick(); // one tap turns the set's flag off
        assertEquals(0, queryInt("SELECT flag FROM Practice WHERE _id = 3"));

        score.findViewById(R.id.results_button).performClick();
        ListView results = ShadowDialog.getLatestDialog().findViewById(R.id.reviewList);
        assertEquals(10, results.getCount());
        assertTrue(((AnswerRecord) results.getItemAtPosition(0)).isCorrect());
        assertFalse(((AnswerRecord) results.getItemAtPosition(1)).isCorrect());
        // The timed-out question is recorded with an empty answer, and its review row is marked
        // Wrong.
        assertEquals("", ((AnswerRecord) results.getItemAtPosition(2)).getAnswer());
        View row = results.getAdapter().getView(2, null, results);
        assertEquals("Wrong", ((TextView) row.findViewById(R.id.resultMark)).getText().toString());
    }

    @Test
    public void thePracticeToggleIsSavedAndTheFlipsResetTheQuiz() throws Exception {
        Activity_Select_Game game = start(1);
        game.findViewById(R.id.toggleButton).performClick();
        assertEquals(1, queryInt("SELECT flag FROM Practice WHERE _id = 1"));
        game.findViewById(R.id.toggleButton).performClick();
        assertEquals(0, queryInt("SELECT flag FROM Practice WHERE _id = 1"));

        game.findViewById(R.id.start_button).performClick();
        String translation = ((TextView) game.findViewById(R.id.questionView)).getText().toString();
        // The first start asks with the translation, held in currentWord.
        assertEquals(game.currentWord, translation);
        // Switching language returns to the start button; the next start asks in German and offers
        // English choices, either "to ..." forms or modal verbs.
        game.findViewById(R.id.language_button).performClick();
        assertEquals(View.VISIBLE, game.findViewById(R.id.start_button).getVisibility());
        game.findViewById(R.id.start_button).performClick();
        String german = ((TextView) game.findViewById(R.id.questionView)).getText().toString();
        assertEquals(((VerbItem) game.questions.get(0)).getGerman(), german);
        assertTrue(game.choiceA.startsWith("to ") || game.choiceA.equals("can") || game.choiceA.equals("must"));

        // Flipping from the menu also resets the quiz: the start button comes back and the
        // question area is hidden.
        assertTrue(shadowOf(game).clickMenuItem(R.id.menu_flip));
        assertEquals(View.VISIBLE, game.findViewById(R.id.start_button).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.contentScroll).getVisibility());

        // The first question's answer is not always option A.
        boolean alwaysA = true;
        // If the right answer were placed uniformly among four options, it would land in A on all
        // twelve starts only about once in 16,777,216 runs (4 to the power 12).
        for (int i = 0; i < 12; i++) {
            game.findViewById(R.id.start_button).performClick();
            alwaysA &= game.correctAnswer.equals(game.choiceA);
            assertTrue(shadowOf(game).clickMenuItem(R.id.menu_flip));
        }
        assertFalse(alwaysA);
    }

    @Test
    public void theBookmarkQuizAsksOnlyFlaggedVerbsAndNeedsMoreThanFour() throws Exception {
        // Four flagged verbs is too few, so the quiz shows a toast and stays on the start button.
        db().execSQL("UPDATE verb SET flag = 1 WHERE _id IN (2, 4, 6, 8)");
        Activity_Select_Game game = start(0);
        game.findViewById(R.id.start_button).performClick();
        assertEquals(View.VISIBLE, game.findViewById(R.id.start_button).getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("greater than 4"));

        // A fifth flag meets the more-than-four rule: the rebuilt quiz has five questions, all of
        // them flagged, and it starts.
        db().execSQL("UPDATE verb SET flag = 1 WHERE _id = 10");
        game = start(0);
        assertEquals(5, game.questions.size());
        game.findViewById(R.id.start_button).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.start_button).getVisibility());
        for (Object question : game.questions) {
            assertEquals(1, ((VerbItem) question).getFlag());
        }
    }
}
