/*
 * Checks LawDetailsDataSource's queries against the sample database built from the assets, mostly
 * through an English source. Search is checked under each of the four criteria and with law
 * filters. History is checked by walking up to the law's row, and the hierarchy title by joining
 * names from the law down.
 */
package com.velrodor.db;

import static org.junit.Assert.assertEquals;

import com.velrodor.main.home.model.LawDetailsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The rules the data jobs rest on, on the sample database made from the assets.
 */
@RunWith(RobolectricTestRunner.class)
public class LawDetailsDataSourceTest {

    /**
     * The criteria codes these tests pass to getDetailsListFromClause.
     */
    private static final int EXACT = 0, NUMBER = 1, ALL_WORDS = 2, ANY_WORD = 3;

    /**
     * Language 2 is English, so matches and names come from the English text.
     */
    private final LawDetailsDataSource english = new LawDetailsDataSource(RuntimeEnvironment.getApplication(), 2);

    /**
     * Collects only the ids of the matches, in the order returned. The laws list filters them. The
     * expected ids show that a number n keeps rows under law 1.n (1 is the civil law's 1.1, 2 is
     * the labour law's 1.2), and that an empty list keeps all.
     */
    private List<String> search(int criteria, String text, Integer... laws) {
        List<String> ids = new ArrayList<String>();
        for (LawDetailsBean bean : english.getDetailsListFromClause(criteria, text, new ArrayList<Integer>(Arrays.asList(laws)))) {
            ids.add(bean.getId());
        }
        return ids;
    }

    @Test
    public void exactTextMatchesTheWholePhraseInTheChosenLaws() {
        assertEquals(Arrays.asList("1.2.1.1.2"), search(EXACT, "record of wages"));
        assertEquals(Arrays.asList("1.2.1.1.2"), search(EXACT, "record of wages", 0, 2));
        assertEquals(Arrays.asList(), search(EXACT, "record of wages", 1));
        // Exact search keeps word order, so the reversed phrase finds nothing.
        assertEquals(Arrays.asList(), search(EXACT, "wages record"));
    }

    @Test
    public void numberSearchMatchesTheArticleNumberInBrackets() {
        // "2" finds the article numbered (2) in each law; filtering by 0 and 2 drops the civil
        // law's 1.1.1.1.2.
        assertEquals(Arrays.asList("1.0.1.2", "1.1.1.1.2", "1.2.1.1.2"), search(NUMBER, "2"));
        assertEquals(Arrays.asList("1.0.1.2", "1.2.1.1.2"), search(NUMBER, "2", 0, 2));
        assertEquals(Arrays.asList(), search(NUMBER, "9"));
    }

    @Test
    public void allWordsNeedsEveryWord() {
        assertEquals(Arrays.asList("1.1.1.1.3"), search(ALL_WORDS, "contract parties"));
        assertEquals(Arrays.asList("1.1.1.1.3"), search(ALL_WORDS, "contract parties", 1));
        // Both words occur only in a civil law article, so the labour filter leaves nothing.
        assertEquals(Arrays.asList(), search(ALL_WORDS, "contract parties", 2));
    }

    @Test
    public void anyWordNeedsOneOfTheWords() {
        assertEquals(Arrays.asList("1.1.1.1.1", "1.2.1.1.3"), search(ANY_WORD, "offer overtime"));
        assertEquals(Arrays.asList("1.2.1.1.3"), search(ANY_WORD, "offer overtime", 2));
        assertEquals(Arrays.asList("1.1.1.1.1", "1.2.1.1.3"), search(ANY_WORD, "offer overtime", 1, 2));
    }

    @Test
    public void historyWalksUpToTheLawsRow() {
        // For an article, the history is the one row of its law (1.1), whose description holds the
        // history text; an unknown id gives an empty list.
        List<LawDetailsBean> history = english.getLawHistory("1.1.1.1");
        assertEquals(1, history.size());
        assertEquals("1.1", history.get(0).getId());
        assertEquals("Issued by decree in 1980 and amended in 1996.", history.get(0).getDescription());
        assertEquals(0, english.getLawHistory("9.9").size());
    }

    @Test
    public void hierarchyTitleJoinsTheNamesFromTheLawDown() throws Exception {
        assertEquals("Civil Law-Book One: Obligations-Chapter One: Contracts", english.getHeirarchyTitle("1.1.1.1"));
        assertEquals("Labour Law", english.getHeirarchyTitle("1.2"));
        // Language 1 takes the names from the Arabic columns.
        LawDetailsDataSource arabic = new LawDetailsDataSource(RuntimeEnvironment.getApplication(), 1);
        assertEquals("قانون العمل-الباب الأول: التوظيف", arabic.getHeirarchyTitle("1.2.1"));
        // The lookup of a missing row runs on a daemon thread with a 10 second limit. If it does
        // not return, get times out and the test fails instead of blocking, and the daemon flag
        // lets the run end anyway.
        FutureTask<String> noRow = new FutureTask<String>(new Callable<String>() {
            public String call() {
                return english.getHeirarchyTitle("9.9");
            }
        });
        Thread walk = new Thread(noRow);
        walk.setDaemon(true);
        walk.start();
        assertEquals("", noRow.get(10, TimeUnit.SECONDS));
    }
}
