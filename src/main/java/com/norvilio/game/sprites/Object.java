package com.norvilio.game.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector3;

//This is the bouncing ball object that the player controls on the screen
public class Object
{
    // This is our ball gravity and movement fields
    private static final int GRAVITY = -10;
    private static final int MOVEMENT = 120;

    // These fields represent our updated ball position on the screen
    private Vector3 position;
    private Vector3 velocity;

    // This field is the animated sprite
    private Animation objectAnimation;
    private Texture texture;

    // Collision bounds
    private Circle bounds;

    // Collision boolean
    public boolean colliding;

    // Sound
    private Sound flap;

    // The constructor
    public Object(float x, float y)
    {
        // Initialise the ball at our desired position on the screen and
        // make it stand still at first
        position = new Vector3(x, y, 0);
        velocity = new Vector3(0, 0, 0);

        // This loads the ball into the batch
        texture = new Texture("ballAnimation.png");
        objectAnimation = new Animation(new TextureRegion(texture), 16,0.5f);
        // The strip holds 16 frames, so one frame is width/16 wide and the radius is half of that
        // with integer division, e.g. a 640 wide strip gives 40 wide frames and radius 20.
        bounds = new Circle(x, y, texture.getWidth() / 16 / 2);
        colliding = false;
        flap = Gdx.audio.newSound(Gdx.files.internal("blop.mp3"));
    }

    // The update method
    public void update(float dt)
    {
        // Update the ball frames only when the collision is false/when it is not colliding with the object
        if (!colliding)
            objectAnimation.update(dt);

        // Update the ball position according to the collision boolean
        if (position.y > 0) velocity.add(0, GRAVITY, 0);
        // Velocity is scaled to a per-frame distance just for this move, then scaled back, so it
        // stays in per-second units between frames.
        velocity.scl(dt);
        // Once colliding, the ball no longer moves in x or y.
        if(!colliding) position.add(MOVEMENT * dt, velocity.y, 0);
        velocity.scl(1 / dt);

        // This makes sure that the ball does not leave the screen
        if (position.y < 0) position.y = 0;
        bounds.setPosition(position.x, position.y);
    }

    // The game renders the frames here
    public Vector3 getPosition() { return position; }
    public TextureRegion getObject() {
        return objectAnimation.getFrame();
    }

    // This is called when a user presses the screen.
    // Here we also apply sound.
    public void jump()
    {
        // Sets rather than adds, so quick taps do not stack; at -10 per frame it takes 30 frames
        // to start falling.
        velocity.y = 300;
        flap.play(0.5f);
    }

    // The height of the ball texture.
    public int getObjectHeight()
    {
        // Full texture height; RunState halves it for the floor and ceiling checks.
        return texture.getHeight();
    }

    // The circle used for collisions with the obstacles.
    public Circle getBounds()
    {
        return bounds;
    }

    // This disposes the sounds and textures.
    public void dispose()
    {
        texture.dispose();
        flap.dispose();
    }
}
