package com.norvilio.game.states;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Stack;

//This keeps our states on a stack; only the top state is updated and drawn
public class StateManager
{
    private Stack<State> states;

    // Constructor
    public StateManager()
    { states = new Stack<State>(); }

    // Puts a state on top of the stack
    public void push(State state)
    { states.push(state); }

    // Replaces the top state, freeing the resources of the one taken off
    public void set(State state)
    {
        states.pop().dispose();
        states.push(state);
    }

    public void update(float dt)
    { states.peek().update(dt); }

    public void render(SpriteBatch sb)
    { states.peek().render(sb); }

    // Frees the resources of every state still on the stack
    public void dispose()
    {
        while (!states.isEmpty())
            states.pop().dispose();
    }
}
