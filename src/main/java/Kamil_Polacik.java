import processing.core.PApplet;

public class Kamil_Polacik extends PApplet {
    // współrzędne piłki
    int x;
    int y;

    // rozmiary piłki
    int w;
    int h;

    // prędkość piłki
    int speedX;
    int speedY;

    // współrzędne i rozmiary paletek, prędkość paletek
    int paletkaXL;
    int paletkaYL;
    int paletkaW;
    int paletkaH;
    int paletkaS;
    int paletkaXR;
    int paletkaYR;

    // sterowanie paletkami
    boolean upL;
    boolean downL;
    boolean upR;
    boolean downR;

    // wynik gry
    int wynikL = 0;
    int wynikR = 0;
    /**
     * The win test uses ==, so this relies on scores rising by one and stopping once koniecGry
     * zeroes the speeds.
     */
    int koniec = 2;

    // ustawienia
    public void setup() {
        background(0);

        x = width/2;    // wspolrzedna x pilki
        y = height/2;   // wspolrzedna y pilki
        w = 50;         // szerokosc pilki
        h = 50;         // wysokosc pilki
        speedX = 2;     // predkosc x pilki, 1 odpowiada odleglosci o 1 piksel na klatke
        speedY = 3;     // predkosc y pilki

        textSize(30);       // rozmiar czcionki
        textAlign(CENTER,CENTER);   // wyrownanie tekstu do srodka
        rectMode(CENTER);       // tryb rysowania prostokata od srodka

        paletkaXL = 30;         // wspolrzedna x lewej paletki
        paletkaYL = height/2;   // wspolrzedna y lewej paletki
        paletkaXR = width-30;   // wspolrzedna x prawej paletki
        paletkaYR = height/2;   // wspolrzedna y prawej paletki
        paletkaW = 30;          // szerokosc paletek
        paletkaH = 100;         // wysokosc paletek
        paletkaS = 5;           // predkosc paletek
    }

    // wywolywane co klatke
    public void draw() {
        background(0);

        pilka();
        odbijanie();
        ruchPilki();
        Paletki();
        ruchPaletka();
        restrictPaletka();
        odbiciaPaletka();
        wynik();
        koncowyWynik();
    }

    // rysuj pilke
    public void pilka() {
        fill(200,200,200);
        ellipse(x,y,w,h);
    }

    // ruch pilki
    public void ruchPilki() {
        // pilka porusza sie wspolrzedne x i y
        x = x + speedX;
        y = y + speedY;
    }

    // odbijanie pilki od lewej i prawej sciany
    public void odbijanie() {
         // warunek wegranej
        if (x > width-w/2) {    //gdy pilka jest po prawej stronie
            // setup() also recentres the ball and paddles and resets speedX to 2 and speedY to 3.
            // The scores survive because they are set only where they are declared.
            setup();
            // After setup() speedX is 2, so negating it serves the ball to the left, towards the
            // side that scored.
            speedX = -speedX;
            wynikL++;
        }
        else if (x < 0+w/2) {   //gdy pilka jest po lewej stronie
            // speedX stays 2 here, so the ball is served to the right, towards the scorer.
            setup();
            wynikR++;
        }
        // odbicia gorne i dolne
        if (y > height-h/2) {
            speedY = -speedY;
        }
        else if (y < 0+h/2) {
            speedY = -speedY;
        }
    }

    // rysuj paletki
    public void Paletki() {
        fill(255,255,200);
        rect(paletkaXL,paletkaYL,paletkaW,paletkaH);    // lewa paletka o kolorze zolto-bialym
        fill(0, 255, 0);
        rect(paletkaXR,paletkaYR,paletkaW,paletkaH);    // prawa paletka o kolorze zielonym

    }

    // ruch paletki
    public void ruchPaletka() {
        if (upL) {
            paletkaYL-= paletkaS;   // ruch w gore lewej paletki z szybkoscia 5
        }
        if (downL) {
            paletkaYL+= paletkaS;   // ruch w dol lewej paletki z szybkoscia 5
        }
        if (upR) {
            paletkaYR-= paletkaS;   // ruch w gore prawej paletki z szybkoscia 5
        }
        if (downR) {
            paletkaYR+= paletkaS;   // ruch w dol prawej paletki z szybkoscia 5
        }
    }

    // blokada paletek (zeby nie wychodzily poza okno)
    public void restrictPaletka() {
        // lewa paletka
        if (paletkaYL - paletkaH/2 < 0) {
            // This runs after ruchPaletka, so one step of paletkaS undoes the last move. The
            // paddle starts at 250 with half height 50, so its edge moves in steps of 5 and lands
            // exactly on 0 or height.
            paletkaYL+= paletkaS;
        }
        if (paletkaYL + paletkaH/2 > height) {
            paletkaYL-= paletkaS;
        }
        //prawa paletka
        if (paletkaYR - paletkaH/2 < 0) {
            paletkaYR+= paletkaS;
        }
        if (paletkaYR + paletkaH/2 > height) {
            paletkaYR-= paletkaS;
        }
    }

    // odbicia paletek
    public void odbiciaPaletka() {
        // lewa paletka
        if (x-w/2 < paletkaXL+paletkaW/2 && y-h/2 < paletkaYL+paletkaH/2 && y+h/2 > paletkaYL-paletkaH/2) {
            // The ball can overlap the paddle for several frames. Flipping only while moving left
            // keeps it from reversing again inside the paddle.
            if (speedX < 0) {  // warunek potrzebny aby pilka nie utknela
                speedX = -speedX;  // gdy pilka styka sie z paletka, nastepuje odbicie
            }
        }
        //prawa paletka
        else if (x+w/2 > paletkaXR-paletkaW/2 && y-h/2 < paletkaYR+paletkaH/2 && y+h/2 > paletkaYR-paletkaH/2 && speedX > 0) {   // warunek potrzebny aby pilka nie utknela
            speedX = -speedX;  // gdy pilka styka sie z paletka, nastepuje odbicie
        }
    }

    // ustawienia wyniku gry
    public void wynik(){
        fill(255);
        text(wynikL,100,50);                    // wynik lewej paletki
        text(wynikR,width-100,50);              // wynik prawej paletki
        text("Gra do " + koniec + " pkt",250,5); // maksymalny wynik potrzebny do wygranej
    }

    // komunikat o koncu gry
    public void koncowyWynik(){
        // komunikat co odnosi sie do wyniku lewej paletki
        if (wynikL == koniec) {
            koniecGry("Lewa strona wygrala");
        }

        // komunikat co odnosi sie do wyniku prawej paletki
        if (wynikR == koniec) {
            koniecGry("Prawa strona wygrala");
        }
    }

    // komunikat koncowy oraz zerowanie wyniku
    public void koniecGry(String komunikat) {
        // This runs every frame while a score equals koniec. The ball stays centred because
        // setup() ran on the last point.
        speedX = 0;
        speedY = 0;

        // komunikat
        text("Koniec gry",width/2, height/3 - 40);
        text(komunikat,width/2,height/3);
        text("Nacisnij LPM by zagrac ponownie",width/2,height/3 + 40);

        if (mousePressed) {
            // Only the scores and speeds are reset. The ball starts again from where it stopped,
            // always heading right and down.
            wynikL = 0;
            wynikR = 0;
            speedX = 2;
            speedY = 3;
        }
    }

    // przyciski
    public void keyPressed() {
        if (key == 'w' || key == 'W') {
            upL = true;         // przycisk w (gora lewa paletka)
        }
        if (key == 's' || key == 'S') {
            downL = true;       // przycisk s (dol lewa paletka)
        }
        if (keyCode == UP) {
            upR = true;         // przycisk strzalka gora (gora prawa paletka)
        }
        if (keyCode == DOWN) {
            downR = true;       // przycisk strzalka dol (dol prawa paletka)
        }
    }

    public void keyReleased() {
        if (key == 'w' || key == 'W') {
            upL = false;
        }
        if (key == 's' || key == 'S') {
            downL = false;
        }
        if (keyCode == UP) {
            upR = false;
        }
        if (keyCode == DOWN) {
            downR = false;
        }
    }

    // ustawiamy szerokosc i wysokosc okna
    public void settings(){
        // width and height read in setup() come from here.
        size(500,500) ;
    }

    static public void main(String[] passedArgs) {
        // PApplet.main needs the sketch class name first. Any passed arguments are appended after
        // it.
        String[] appletArgs = new String[] { "Kamil_Polacik" };
        if (passedArgs != null) {
            PApplet.main(concat(appletArgs, passedArgs));
        } else {
            PApplet.main(appletArgs);
        }
    }
}
