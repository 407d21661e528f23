package com.norvilio.game.sprites;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

//A strip of equal frames shown one after another, wrapping back to the first
public class Animation
{
    private Array<TextureRegion> frames;
    // Time each frame shows, and the time spent on the current one
    private float frameTime;
    private float currentFrameTime;
    private int frame;

    // The region holds frameCount frames side by side; cycleTime is one whole cycle in seconds
    public Animation(TextureRegion region, int frameCount, float cycleTime)
    {
        frames = new Array<TextureRegion>();
        int frameWidth = region.getRegionWidth() / frameCount;
        for (int i = 0; i < frameCount; i++)
        { frames.add(new TextureRegion(region, i * frameWidth, 0, frameWidth, region.getRegionHeight())); }
        frameTime = cycleTime / frameCount;
        frame = 0;
    }

    public void update(float dt)
    {
        currentFrameTime += dt;
        while (currentFrameTime >= frameTime)
        {
            currentFrameTime -= frameTime;
            frame = (frame + 1) % frames.size;
        }
    }

    public TextureRegion getFrame() { return frames.get(frame); }
}
