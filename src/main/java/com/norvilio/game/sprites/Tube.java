package com.norvilio.game.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

// Here we define our tube objects that our ball will need to pass through.
public class Tube
{
    // This represents the gap between the obstacle tubes
    private static final int TUBE_GAP = 120;
    // This represents the random range of the tube height
    private static final int FLUCTUATION = 400;
    // This represents the lowest position of the opening
    private static final int LOWEST_OPENING = 100;
    // This represents the width of the tube
    public static final int TUBE_WIDTH = 40;

    // Our tube Texture field
    private Texture tube;
    // Our Vector2 field
    private Vector2 posTopTube;
    private Vector2 posBottomTube;

    // Our Random class field
    private Random rand;

    // Interaction bounds field
    public Rectangle boundsTop;
    public Rectangle boundsBottom;

    // Constructor
    public Tube(float x)
    {
        tube = new Texture("tube.png");
        rand = new Random();

        // This will indicate our tube position at a random Y value (above our defined desired range)
        posTopTube = new Vector2(x, rand.nextInt(FLUCTUATION) + TUBE_GAP + LOWEST_OPENING);
        // The bottom tube's top edge sits 120 below the top tube, leaving a 120 opening whose
        // lower edge is at least 100.
        posBottomTube = new Vector2(x, posTopTube.y - TUBE_GAP - tube.getHeight());

        // Here we set the bounds on our tube (the space that our ball will use to determine
        // whether it is able to interact with the tube)
        boundsTop = new Rectangle(posTopTube.x, posTopTube.y, tube.getWidth(), tube.getHeight());
        boundsBottom = new Rectangle(posBottomTube.x,posBottomTube.y, tube.getWidth(), tube.getHeight());
    }

    // Getter functions for our tubes, below
    public Texture getTube() { return tube; }
    public Vector2 getPosTopTube() { return posTopTube; }
    public Vector2 getPosBottomTube() { return posBottomTube; }

    // This method moves the tubes to a new x position with a new random height
    public void reposition(float x)
    {
        // Same formula as the constructor; the bounds must move too, or collisions would test the
        // old place.
        posTopTube.set(x, rand.nextInt(FLUCTUATION) + TUBE_GAP + LOWEST_OPENING);
        posBottomTube.set(x, posTopTube.y - TUBE_GAP - tube.getHeight());
        boundsTop.setPosition(posTopTube.x, posTopTube.y);
        boundsBottom.setPosition(posBottomTube.x, posBottomTube.y);
    }

    // Getter functions for our top and bottom tubes
    public Rectangle getBoundsTop() { return boundsTop; }
    public Rectangle getBoundsBottom() { return boundsBottom; }

    // Our disposal method
    public void dispose()
    {
        tube.dispose();
    }
}
