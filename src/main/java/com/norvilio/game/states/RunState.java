package com.norvilio.game.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.utils.Array;
import com.norvilio.game.AdHandler;
import com.norvilio.game.NorviLio;
import com.norvilio.game.sprites.Tube;

//This is our game screen with its handlers and other elements
public class RunState extends State
{
    // Our background texture
    private Texture background;
    // Our object sprite
    private com.norvilio.game.sprites.Object object;
    // Our game over texture
    private Texture gameoverImg;
    private boolean gameover;
    AdHandler handler;

    // Number of tubes constant
    private static final int TUBE_COUNT = 4;
    private static final int TUBE_SPACING = 200;

    // Our Array and ShapeRenderer fields
    private Array<Tube> tubes;
    private ShapeRenderer shapeRenderer;

    // Variables that tracks the time spent on game
    private long startTime;
    private int time;
    // Our font for the time
    BitmapFont bitmapFont;

    // Constructor
    protected RunState(StateManager sm, AdHandler handler)
    {
        super(sm);
        this.handler = handler;
        // Ads are hidden for the whole run.
        handler.showAds(false);
        // Set our ball position
        object = new com.norvilio.game.sprites.Object(50, 500);

        // Set the background and the game over texture
        background = new Texture("background.png");
        gameoverImg = new Texture("gameOver.png");

        // Set our screen dimensions
        cam.setToOrtho(false, NorviLio.WIDTH, NorviLio.HEIGHT);
        tubes = new Array<Tube>();

        // Place the tubes at even spacing
        for (int i = 1; i <= TUBE_COUNT; i++)
        {
            // Tubes start at x = 240, 480, 720 and 960, each step being spacing 200 plus width 40.
            tubes.add(new Tube(i * (TUBE_SPACING + Tube.TUBE_WIDTH)));
        }
        gameover = false;

        // Timer code
        startTime = System.currentTimeMillis();
        time = 0;
        bitmapFont = new BitmapFont();

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);
    }

    // Screen user inputs are handled in here
    @Override
    protected void handleInput()
    {
        //if screen is touched
        if(Gdx.input.justTouched()) {
            // if game is over
            if (gameover) {
                // Once the run is over, a tap goes back to the menu instead of jumping.
                sm.set(new MenuState(sm, handler));
            }
            // if game is running
            else {
                object.jump();
            }
        }
    }

    // This is how we update our graphical elements on the screen as time and user interaction changes
    @Override
    public void update(float dt)
    {
        // Input is read before the ball moves, so a tap takes effect this frame.
        handleInput();
        object.update(dt);

        // The camera leads the ball by 100, showing more of the course ahead.
        cam.position.x = object.getPosition().x + 100;
        for(int i = 0; i < tubes.size; i++)
        {
            Tube tube = tubes.get(i);

            // A tube is recycled once its right edge has passed the camera's left edge.
            if(cam.position.x - (cam.viewportWidth / 2) > tube.getPosTopTube().x + tube.getTube().getWidth())
            {
                // It moves ahead by 4 × 240 = 960, behind the last tube, keeping the 240 step
                // between tubes.
                tube.reposition(tube.getPosTopTube().x + (TUBE_SPACING + Tube.TUBE_WIDTH) * TUBE_COUNT);
            }

            // Any overlap of the ball's circle with either tube ends the run and freezes the ball.
            if(Intersector.overlaps(object.getBounds(), tube.getBoundsTop()) ||
                    Intersector.overlaps(object.getBounds(), tube.getBoundsBottom()))
            {
                object.colliding = true;
                gameover = true;
            }
        }

        // Touching the ground or the ceiling also ends the run, with half the texture height as
        // margin.
        if(object.getBounds().y <= object.getObjectHeight() / 2|| object.getBounds().y >= NorviLio.HEIGHT - object.getObjectHeight() / 2)
        {
            object.colliding = true;
            gameover = true;
        }

        // Timer code
        if (!gameover)
        { time = (int)((System.currentTimeMillis() - startTime)/1000); }
        else if(time > MenuState.getHighScore())
        { MenuState.setHighScore(time); }
        cam.update();
    }

    // Sprite drawing
    @Override
    public void render(SpriteBatch sb)
    {
        // Set every frame because the camera follows the ball.
        sb.setProjectionMatrix(cam.combined);
        sb.begin();
        // Drawn at the camera's left edge so the background moves with the view.
        sb.draw(background, cam.position.x - cam.viewportWidth / 2, 0);
        // The sprite is drawn from its lower-left corner, so the circle's centre is offset by the
        // radius.
        sb.draw(object.getObject(), object.getPosition().x - object.getBounds().radius, object.getPosition().y - object.getBounds().radius);

        // Iterator for our tubes
        for(Tube tube : tubes)
        {
            sb.draw(tube.getTube(), tube.getPosTopTube().x, tube.getPosTopTube().y);
            sb.draw(tube.getTube(), tube.getPosBottomTube().x, tube.getPosBottomTube().y);
        }

        // Variable that describes the gameplay fonts at the top left corner
        bitmapFont.getData().setScale(1, 1);
        bitmapFont.setColor(0.9f, 0f, 0f, 0.9f) ;

        // This displays the text in the game with our position values that are relational to the screen
        // "X" value screen's center - 200
        // "Y" value screen's center + 350/325
        bitmapFont.draw(sb, "time -> " + time + "s", cam.position.x - 200, cam.position.y + 350);
        bitmapFont.draw(sb, "max -> " + MenuState.getHighScore() +"s" , cam.position.x - 200, cam.position.y + 325);

        if(gameover)
        { sb.draw(gameoverImg, cam.position.x - (gameoverImg.getWidth() / 2), cam.position.y); }

        sb.end();
    }

    @Override
    public void dispose()
    {
        background.dispose();
        object.dispose();
        gameoverImg.dispose();

        for(Tube tube : tubes)
        { tube.dispose(); }

        bitmapFont.dispose();
        shapeRenderer.dispose();
    }
}
