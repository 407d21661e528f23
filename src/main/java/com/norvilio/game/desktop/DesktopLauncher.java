package com.norvilio.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.norvilio.game.NorviLio;

//Starts the game in a desktop window
public class DesktopLauncher
{
    public static void main(String[] args)
    {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle(NorviLio.TITLE);
        config.setWindowedMode(NorviLio.WIDTH, NorviLio.HEIGHT);
        // The ball's gravity is added once a frame, so the frame rate is held as on a 60 Hz screen
        config.setForegroundFPS(60);
        new Lwjgl3Application(new NorviLio(new ConsoleAdHandler()), config);
    }
}
