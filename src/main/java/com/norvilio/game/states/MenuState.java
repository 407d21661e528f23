package com.norvilio.game.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norvilio.game.AdHandler;
import com.norvilio.game.NorviLio;

//This is our first screen; a tap starts a run
public class MenuState extends State
{
    // The best time in whole seconds, kept while the program runs
    private static int highScore;

    // Our background texture and the font for the hint
    private Texture background;
    BitmapFont bitmapFont;
    AdHandler handler;

    // Constructor
    public MenuState(StateManager sm, AdHandler handler)
    {
        super(sm);
        this.handler = handler;
        background = new Texture("background.png");
        bitmapFont = new BitmapFont();
        cam.setToOrtho(false, NorviLio.WIDTH, NorviLio.HEIGHT);
    }

    public static int getHighScore() { return highScore; }
    public static void setHighScore(int score) { highScore = score; }

    // A tap starts a run, handing the ad handler on
    @Override
    protected void handleInput()
    {
        if (Gdx.input.justTouched())
        { sm.set(new RunState(sm, handler)); }
    }

    @Override
    public void update(float dt)
    { handleInput(); }

    @Override
    public void render(SpriteBatch sb)
    {
        sb.setProjectionMatrix(cam.combined);
        sb.begin();
        sb.draw(background, 0, 0);
        bitmapFont.setColor(0.9f, 0f, 0f, 0.9f);
        bitmapFont.draw(sb, "Tap to play", cam.position.x - 40, cam.position.y);
        sb.end();
    }

    @Override
    public void dispose()
    {
        background.dispose();
        bitmapFont.dispose();
    }
}
