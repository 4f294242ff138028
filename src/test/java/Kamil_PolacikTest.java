/*
 * Runs the Processing pong sketch without a window by calling settings(), setup() and draw() on an
 * offscreen Java2D graphics object. Each test then checks public fields, pixel colours and the
 * strings drawn in the last frame. start() prepares the sketch before every test, klatki advances
 * frames, klawisz feeds key events and kolor reads a pixel. Tests place the ball or set the score
 * by writing fields directly, then step frames.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import processing.awt.PGraphicsJava2D;
import processing.core.PApplet;

// testy gry bez ekranu: settings(), setup() i draw() tak, jak wywoluje je Processing
class Kamil_PolacikTest {
    Kamil_Polacik sketch = new Kamil_Polacik();
    PGraphicsJava2D pg;
    List<String> napisy = new ArrayList<>();   // teksty narysowane w ostatniej klatce

    @BeforeEach
    void start() throws Exception {
        // PApplet checks this private flag when size() is called from settings(). It is raised
        // only around settings() so the sketch can size itself outside the normal launcher.
        Field insideSettings = PApplet.class.getDeclaredField("insideSettings");
        insideSettings.setAccessible(true);
        insideSettings.setBoolean(sketch, true);
        sketch.settings();
        insideSettings.setBoolean(sketch, false);

        // The anonymous subclass records every string passed to text(str, x, y) before drawing it,
        // so tests can compare the text output.
        pg = new PGraphicsJava2D() {
            @Override
            public void text(String str, float x, float y) {
                napisy.add(str);
                super.text(str, x, y);
            }
        };
        pg.setParent(sketch);
        pg.setPrimary(false);
        pg.setSize(sketch.width, sketch.height);
        // Assigning g makes every drawing call in the sketch go to this recorder.
        sketch.g = pg;
        // setup() is wrapped in beginDraw/endDraw like each frame, so its drawing lands on the
        // same surface.
        pg.beginDraw();
        sketch.setup();
        pg.endDraw();
    }

    // klatki narysowane jedna po drugiej
    void klatki(int ile) {
        for (int i = 0; i < ile; i++) {
            // Clearing at the start of each frame means that after klatki(n) the list holds only
            // the last frame's strings.
            napisy.clear();
            pg.beginDraw();
            sketch.draw();
            pg.endDraw();
        }
    }

    /**
     * key and keyCode are set before the handler runs because the handlers read these fields.
     * Arrow keys arrive as key CODED with keyCode UP or DOWN.
     */
    void klawisz(int key, int keyCode, boolean wcisniety) {
        sketch.key = (char) key;
        sketch.keyCode = keyCode;
        if (wcisniety) {
            sketch.keyPressed();
        } else {
            sketch.keyReleased();
        }
    }

    int kolor(int x, int y) {
        // The mask drops the alpha byte so that expected colours can be written as plain RGB.
        return pg.get(x, y) & 0xFFFFFF;
    }

    @Test
    void startRysujePilkePaletkiIWynik() {
        assertEquals(500, sketch.width);
        assertEquals(500, sketch.height);
        assertEquals(List.of(250, 250, 30, 250, 470, 250),
                List.of(sketch.x, sketch.y, sketch.paletkaXL, sketch.paletkaYL, sketch.paletkaXR, sketch.paletkaYR));

        klatki(1);
        assertEquals(0xC8C8C8, kolor(250, 250));   // pilka
        assertEquals(0xFFFFC8, kolor(30, 250));    // lewa paletka
        assertEquals(0x00FF00, kolor(470, 250));   // prawa paletka
        assertEquals(List.of("0", "0", "Gra do 2 pkt"), napisy);
    }

    @Test
    void klawiszeRuszajaPaletkami() {
        klawisz('w', 'W', true);
        klawisz(PApplet.CODED, PApplet.DOWN, true);
        // Two frames with W and DOWN held move the paddles 10 px, i.e. 5 px per frame: 250-10=240
        // and 250+10=260.
        klatki(2);
        assertEquals(List.of(240, 260), List.of(sketch.paletkaYL, sketch.paletkaYR));

        klawisz('w', 'W', false);
        klawisz(PApplet.CODED, PApplet.DOWN, false);
        // An uppercase 'S' is used here, so the test expects paddle keys to work in either case.
        klawisz('S', 'S', true);
        klawisz(PApplet.CODED, PApplet.UP, true);
        klatki(1);
        assertEquals(List.of(245, 255), List.of(sketch.paletkaYL, sketch.paletkaYR));

        klawisz('S', 'S', false);
        klawisz(PApplet.CODED, PApplet.UP, false);
        klawisz('a', 'A', true);
        klatki(1);
        // 'a' is not a paddle key, so positions stay at 245 and 255.
        assertEquals(List.of(245, 255), List.of(sketch.paletkaYL, sketch.paletkaYR));
    }

    @Test
    void pilkaLeciIOdbijaSieOdScian() {
        klatki(1);
        // Starting speed is 2 across and 3 down per frame: 250+2 and 250+3.
        assertEquals(252, sketch.x);
        assertEquals(253, sketch.y);

        sketch.y = 476;     // ponizej dolnej sciany
        klatki(1);
        assertEquals(-3, sketch.speedY);
        sketch.y = 24;      // powyzej gornej sciany
        klatki(1);
        assertEquals(3, sketch.speedY);
    }

    @Test
    void pilkaZaPrawaKrawedziaToPunktLewejStrony() {
        sketch.paletkaYL = 100;
        // The ball is past the right edge, so the left side scores. The left paddle returns to
        // 250, and the serve from the centre has already moved one frame: 250-2=248 and 250+3=253.
        sketch.x = 476;
        klatki(1);
        assertEquals(1, sketch.wynikL);
        assertEquals(0, sketch.wynikR);
        assertEquals(250, sketch.paletkaYL);
        assertEquals(-2, sketch.speedX);    // serw w strone lewej, ktora zdobyla punkt
        assertEquals(List.of(248, 253), List.of(sketch.x, sketch.y));
        assertEquals(List.of("1", "0", "Gra do 2 pkt"), napisy);
    }

    @Test
    void koniecGryIRestartMysza() {
        sketch.wynikR = 1;
        sketch.x = 24;
        klatki(1);
        assertEquals(2, sketch.wynikR);
        assertEquals(List.of("Koniec gry", "Prawa strona wygrala", "Nacisnij LPM by zagrac ponownie"),
                napisy.subList(3, 6));
        int x = sketch.x;
        // After the game ends, five more frames leave the ball where it is.
        klatki(5);
        assertEquals(x, sketch.x);

        sketch.mousePressed = true;
        klatki(1);
        sketch.mousePressed = false;
        assertEquals(0, sketch.wynikL);
        assertEquals(0, sketch.wynikR);
        klatki(1);
        assertEquals(x + 2, sketch.x);
    }

    // reguly, na ktorych opieraja sie zadania gry

    @Test
    void paletkaZatrzymujeSieNaKrawedziOkna() {
        klawisz('w', 'W', true);
        klawisz(PApplet.CODED, PApplet.DOWN, true);
        // 60 frames at 5 px would be 300 px, but the paddles stop at 50 and 450.
        klatki(60);
        assertEquals(List.of(50, 450), List.of(sketch.paletkaYL, sketch.paletkaYR));
    }

    @Test
    void pilkaOdbijaSieOdPaletkiTylkoLecacKuNiej() {
        sketch.x = 62;
        sketch.speedX = -2;
        klatki(1);
        assertEquals(2, sketch.speedX);     // odbicie od lewej paletki
        klatki(1);
        // The ball is still next to the paddle but moving away from it, so it is not reversed
        // again.
        assertEquals(2, sketch.speedX);     // wciaz przy paletce, ale leci od niej

        sketch.x = 438;
        klatki(1);
        assertEquals(-2, sketch.speedX);    // odbicie od prawej paletki
        klatki(1);
        assertEquals(-2, sketch.speedX);
    }

    @Test
    void pilkaObokLewejPaletkiToPunktPrawejISerwDoPrawej() {
        sketch.x = 60;
        sketch.y = 400;     // ponizej lewej paletki
        sketch.speedX = -2;
        klatki(19);
        assertEquals(0, sketch.wynikL);
        assertEquals(1, sketch.wynikR);
        assertEquals(2, sketch.speedX);
        assertEquals(252, sketch.x);
    }

    @Test
    void myszPodczasGryNicNieZmienia() {
        sketch.wynikL = 1;
        sketch.mousePressed = true;
        klatki(1);
        assertEquals(1, sketch.wynikL);
        // A click during play changes nothing: the score stays and the ball moves normally.
        assertEquals(List.of(252, 253), List.of(sketch.x, sketch.y));
    }
}
