/*
 * Drives MobileYoga3 end to end in the headless MicroEmulator host by sending raw key codes to its
 * display and polling the MIDlet's public fields until each expected state appears. Key handling
 * runs apart from the test thread, so every check after a press goes through await rather than
 * asserting at once. All cases share the one MIDlet in m, so each case after the intro first
 * steers to the menu through menu or open, which wait for state 2 and the intro canvas before
 * moving on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs MobileYoga3 in MicroEmulator's headless host and presses its keys as the phone sends them.
 * The MIDlet starts once for the class, so the cases run in name order: the splash (a), leaving
 * the intro (b), then cases that each begin from the menu, and Exit (z) last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MobileYoga3Test {
    /**
     * Set once in startMidlet; every later case sees the screen, step and panel state the previous
     * case left behind.
     */
    static MobileYoga3 m;

    @BeforeClass
    public static void startMidlet() {
        Headless.main(new String[] {"--appclassloader", "system", "MobileYoga3"});
        // The MIDlet the host just started is fetched from the bridge rather than constructed
        // here, so the fields the cases read belong to the running instance.
        m = (MobileYoga3) MIDletBridge.getCurrentMIDlet();
    }

    static void key(int code) {
        MIDletBridge.getMIDletAccess(m).getDisplayAccess().keyPressed(code);
    }

    static void press(int gameAction) {
        // The display takes only raw key codes, so a game action is turned into whichever code the
        // intro canvas maps to it.
        key(m.intro.getKeyCode(gameAction));
    }

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms and fails after 5000 ms; the condition is tested before the deadline,
        // so a condition that is already true passes without sleeping.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Back to the menu (key -6 from a pose screen) and moves the highlight to item. */
    static void menu(int item) throws InterruptedException {
        // Key -6 is sent only from a state other than the menu (2), for example from a pose
        // screen.
        if (m.state != 2) key(-6);
        await("menu", () -> m.state == 2 && m.display.getCurrent() == m.intro);
        // Counts DOWN presses around the six wrapping items; adding 6 keeps Java's remainder
        // non-negative. From item 5 to item 2: (2 - 5 + 6) % 6 = 3 presses, 5→6→1→2; the target
        // item itself gives 0 presses.
        for (int n = (item - m.no + 6) % 6; n > 0; n--) press(Canvas.DOWN);
        await("item " + item, () -> m.no == item);
    }

    static void open(int item) throws InterruptedException {
        menu(item);
        press(Canvas.FIRE);
        await("pose screen", () -> m.display.getCurrent() == m.gameCanvas);
    }

    @Test
    public void aStartShowsSplashThenBlinkingIntro() throws InterruptedException {
        await("intro", () -> m.state == 1 && m.introStep == 5);
    }

    @Test
    public void bSoftKeyLeavesIntroForMenuOnItemOne() throws InterruptedException {
        key(-6);
        await("menu", () -> m.state == 2);
        assertEquals(1, m.no);
        assertEquals(1, m.selectno);
        // The highlight sits 15 pixels lower per item, from 65 for item 1 to 140 for item 6.
        assertEquals(65, m.selecty);
    }

    @Test
    public void cPauseAndResumeRestartAtTheSplash() throws Exception {
        menu(1);
        MIDletAccess host = MIDletBridge.getMIDletAccess(m);
        host.pauseApp();
        host.startApp();
        await("intro", () -> m.state == 1 && m.introStep == 5);
    }

    @Test
    public void menuUpAndDownWrap() throws InterruptedException {
        menu(1);
        press(Canvas.UP);
        await("item 6", () -> m.no == 6);
        assertEquals(6, m.selectno);
        assertEquals(140, m.selecty);
        press(Canvas.DOWN);
        await("item 1", () -> m.no == 1);
        assertEquals(65, m.selecty);
        press(Canvas.DOWN);
        await("item 2", () -> m.no == 2);
        assertEquals(80, m.selecty);
    }

    @Test
    public void fireOpensEachAsanaOnItsCard() throws InterruptedException {
        // Index of each asana's first step; opening item n shows step first[n-1] with its card up
        // (overview 1).
        int[] first = {0, 7, 12, 19, 25};
        for (int item = 1; item <= 5; item++) {
            open(item);
            assertEquals(first[item - 1], m.step);
            assertEquals(1, m.overview);
        }
    }

    @Test
    public void rightAndLeftStepThroughToTheMenu() throws InterruptedException {
        open(1);
        // The first RIGHT dismisses the card and the second advances to step 1.
        press(Canvas.RIGHT);
        press(Canvas.RIGHT);
        await("step 1", () -> m.step == 1 && m.overview == 0);
        press(Canvas.LEFT);
        await("step 0", () -> m.step == 0);
        for (int i = 0; i < 7; i++) press(Canvas.RIGHT);
        await("next asana's card", () -> m.step == 7 && m.overview == 1);

        open(5);
        // From the card at step 25: one press dismisses it, five reach step 30, and the seventh
        // leaves the last step for the menu.
        for (int i = 0; i < 7; i++) press(Canvas.RIGHT);
        await("menu after step 30", () -> m.state == 2 && m.display.getCurrent() == m.intro);
    }

    @Test
    public void leftJumpsToThePreviousAsanasCard() throws InterruptedException {
        int[] cards = {19, 12, 7, 0};
        open(5);
        for (int card : cards) {
            press(Canvas.LEFT);
            await("card " + card, () -> m.step == card && m.overview == 1);
        }
        // LEFT on the first card leaves step 0 in place, so the following RIGHT only dismisses the
        // card.
        press(Canvas.LEFT);
        press(Canvas.RIGHT);
        await("card dismissed", () -> m.overview == 0);
        assertEquals(0, m.step);

        open(5);
        for (int card : cards) {
            // RIGHT dismisses the card but stays on the asana's first step; LEFT from a first step
            // then jumps back to the previous asana's card.
            press(Canvas.RIGHT);
            press(Canvas.LEFT);
            await("card " + card + " off a first step", () -> m.step == card && m.overview == 1);
        }
    }

    @Test
    public void fireRaisesPanelToItsStopAndLowersIt() throws InterruptedException {
        // Top position of the panel for items 1 to 3.
        int[] stop = {140, 75, 110};
        for (int item = 1; item <= 3; item++) {
            open(item);
            int step = m.step, top = stop[item - 1];
            press(Canvas.RIGHT);
            press(Canvas.FIRE);
            press(Canvas.FIRE); // during the rise: starts nothing
            await("panel up at " + top, () -> m.popup == top);
            assertEquals(1, m.pop);
            press(Canvas.RIGHT); // blocked while the panel is up
            press(Canvas.FIRE);
            // At rest the panel sits at m.h + 5.
            await("panel at rest", () -> m.popup == m.h + 5 && m.pop == 0 && m.panelOut == 0);
            assertEquals(step, m.step);
        }
    }

    @Test
    public void softKeyReturnsFromPoseScreenToMenu() throws InterruptedException {
        open(4);
        key(-6);
        await("menu", () -> m.state == 2 && m.display.getCurrent() == m.intro);
    }

    @Test
    public void endScreenReturnsToMenu() throws InterruptedException {
        menu(1);
        // The end screen is reached by calling End directly.
        m.End();
        await("end screen", () -> m.display.getCurrent() == m.gameover);
        assertEquals(1, m.gameend);
        assertEquals(0, m.game);
        press(Canvas.FIRE);
        await("menu", () -> m.display.getCurrent() == m.intro);
        m.End();
        await("end screen", () -> m.display.getCurrent() == m.gameover);
        // The left soft key leaves the end screen just as FIRE did.
        key(-6);
        await("menu", () -> m.display.getCurrent() == m.intro);
    }

    @Test
    public void zExitEndsTheMidlet() throws InterruptedException {
        menu(6);
        press(Canvas.FIRE);
        await("launcher", () -> MIDletBridge.getCurrentMIDlet() != m);
    }
}
