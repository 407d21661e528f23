/*
 * Runs the game through a state manager: create makes the shared sprite batch and manager, sets a
 * red clear colour and pushes a menu state holding the ad handler; each render clears the screen,
 * then updates and draws via the manager; dispose frees both.
 */
package com.norvilio.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norvilio.game.states.MenuState;
import com.norvilio.game.states.StateManager;

//This is our main class with the method implementations and some initiations
public class NorviLio extends Game
{
    // Game title and its dimensions
    public static final String TITLE = "Flappy Ball";
    /**
     * RunState sizes its camera to these and ends the game when the ball nears HEIGHT.
     */
    public static final int WIDTH = 450;
    public static final int HEIGHT = 800;
    AdHandler handler;

    // Constructor
    public NorviLio(AdHandler handler)
    { this.handler = handler; }

    private SpriteBatch batch;
    private StateManager sm;

    public void create()
    {
        sm = new StateManager();
        batch = new SpriteBatch();
        Gdx.gl.glClearColor(1, 0, 0, 1);
        sm.push(new MenuState(sm, handler));
    }

    public void render() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        sm.update(Gdx.graphics.getDeltaTime());
        sm.render(batch);
    }

    public void dispose() {super.dispose(); batch.dispose(); sm.dispose();}
}
