package com.norvilio.game.states;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

//These are the abstract methods that will be used in our app on other states that are extended.
public abstract class State
{
    // Every State has game state manager, camera, and mouse
    protected StateManager sm;
    protected OrthographicCamera cam;
    protected Vector3 mouse;

    // Constructor
    protected State(StateManager sm)
    {
        this.sm = sm;
        // Each state has its own camera; subclasses set its viewport, as RunState does with the
        // game size.
        cam = new OrthographicCamera();
        mouse = new Vector3();
    }

    // These are the abstract methods that allow us to handleinput/update/render/dispose of
    // the elements on the screen as needed
    protected abstract void handleInput();
    public abstract void update(float dt);
    /**
     * The batch is shared, and each state begins and ends it itself.
     */
    public abstract void render(SpriteBatch sb);
    public abstract void dispose();
}
