package com.norvilio.game;

//An interface that switches between showing ads or not.
public interface AdHandler
{
    /**
     * Called with false when a run starts, so ads stay hidden during play.
     */
    void showAds(boolean show);
}
