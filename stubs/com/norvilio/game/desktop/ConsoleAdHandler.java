package com.norvilio.game.desktop;

import com.norvilio.game.AdHandler;

//Stand-in for the ad service, which is outside code: it shows no ads and prints every switch.
public class ConsoleAdHandler implements AdHandler
{
    @Override
    public void showAds(boolean show)
    { System.out.println("ads shown: " + show); }
}
