/*
 * Drives the game's states and animation inside a JUnit process under the libGDX headless backend,
 * with Mockito doubles for GL, input, audio and the ad handler. The class setup starts one
 * headless application so the Gdx statics exist. The per-test setup then overwrites Gdx.gl,
 * Gdx.input and Gdx.audio with fresh mocks, so it must run after the class setup. Tests step a
 * state in fixed sixtieth-of-a-second updates and render it into a mocked SpriteBatch. They then
 * read back the recorded draw calls to check positions, counts and animation frames.
 */
package com.norvilio.game.states;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norvilio.game.AdHandler;
import com.norvilio.game.NorviLio;
import com.norvilio.game.sprites.Animation;
import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.invocation.Invocation;
import org.mockito.stubbing.Answer;

// Drives the game under the headless backend, with a mocked GL, input and audio.
public class GameTest
{
    /**
     * JUnit builds a new instance for each test, so these doubles and the state manager start
     * fresh every time.
     */
    GL20 gl = mock(GL20.class);
    Sound flap = mock(Sound.class);
    AdHandler ads = mock(AdHandler.class);
    StateManager sm = new StateManager();

    @BeforeClass
    public static void headless()
    {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        // The listener is empty, so frames advance only through the tests' own update and render
        // calls.
        new HeadlessApplication(new ApplicationAdapter() {}, config);
    }

    @Before
    public void mocks()
    {
        // Shaders report compiled and linked, so SpriteBatch and ShapeRenderer can be made.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Writes 1 into slot 0 of the status buffer, which the caller reads as success; other
        // status queries leave their buffers untouched.
        Answer<Void> ok = call -> { call.getArgument(2, IntBuffer.class).put(0, 1); return null; };
        doAnswer(ok).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(ok).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        // Both fields are set so that code reading either one reaches the mock.
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.input = mock(Input.class);
        Gdx.audio = mock(Audio.class);
        // Every sound load returns the same mock, whatever file is named, so play and dispose can
        // be verified on it.
        when(Gdx.audio.newSound(any())).thenReturn(flap);
    }

    /**
     * The stub holds for every later call until changed, so a tap left true counts as a new tap
     * each frame.
     */
    static void tap(boolean touched) { when(Gdx.input.justTouched()).thenReturn(touched); }

    static void step(State state, int frames)
    {
        // 120 steps equal two seconds of game time.
        for (int i = 0; i < frames; i++) state.update(1 / 60f);
    }

    static SpriteBatch render(State state)
    {
        SpriteBatch sb = mock(SpriteBatch.class);
        state.render(sb);
        return sb;
    }

    // The arguments of each draw(image, x, y) of a Texture or TextureRegion of the given width.
    static List<Object[]> drawn(SpriteBatch sb, Class<?> type, int width)
    {
        List<Object[]> draws = new ArrayList<>();
        for (Invocation call : mockingDetails(sb).getInvocations())
        {
            // Only three-argument calls count; anything else yields null, which isInstance
            // rejects.
            Object image = call.getArguments().length == 3 ? call.getArguments()[0] : null;
            if (type.isInstance(image) && width == (image instanceof Texture
                    ? ((Texture) image).getWidth() : ((TextureRegion) image).getRegionWidth()))
                draws.add(call.getArguments());
        }
        return draws;
    }

    @Test
    public void gameStartsOnTheMenuAndFreesItOnClose()
    {
        // Every texture gets handle 2, so the delete count below equals the number of textures
        // freed.
        when(gl.glGenTexture()).thenReturn(2);
        NorviLio game = new NorviLio(ads);
        game.create();
        game.render();
        verify(gl).glClear(GL20.GL_COLOR_BUFFER_BIT);
        verify(gl, atLeastOnce()).glDrawElements(eq(GL20.GL_TRIANGLES), anyInt(), anyInt(), any(Buffer.class));
        verify(ads, never()).showAds(anyBoolean());
        // Closing frees the batch's shader and the menu's textures.
        game.dispose();
        verify(gl).glDeleteProgram(1);
        verify(gl, times(2)).glDeleteTexture(2);
    }

    @Test
    public void tapOnTheMenuStartsARunWithAdsHidden()
    {
        NorviLio game = new NorviLio(ads);
        game.create();
        // The tap is seen during this render, so the menu hands over to a run, and the ad switch
        // must have happened by the end of the frame.
        tap(true);
        game.render();
        verify(ads).showAds(false);
    }

    @Test
    public void tapAfterTheRunGoesBackToTheMenuAndFreesTheRun()
    {
        sm.push(new RunState(sm, ads));
        // Two seconds is enough for the ball to reach the ground, as the sign test also relies on.
        for (int i = 0; i < 120; i++) sm.update(1 / 60f);
        tap(true);
        sm.update(1 / 60f);
        // Input was never touched before now, so the earlier frames flapped zero times.
        verify(flap, never()).play(anyFloat());
        verify(flap).dispose();
        SpriteBatch sb = mock(SpriteBatch.class);
        sm.render(sb);
        // The menu draws its background at the origin; the run would draw it at its camera.
        verify(sb).draw(any(Texture.class), eq(0f), eq(0f));
    }

    @Test
    public void bestTimeIsKeptAndOnlyRaised() throws InterruptedException
    {
        // The best time is static and outlives each test, so it is reset first.
        MenuState.setHighScore(0);
        RunState run = new RunState(sm, ads);
        // The score follows elapsed real time, so sleeping one second makes this run score exactly
        // 1; the second run scores less and leaves it at 1.
        Thread.sleep(1000);
        step(run, 120);
        assertEquals(1, MenuState.getHighScore());
        step(new RunState(sm, ads), 120);
        assertEquals(1, MenuState.getHighScore());
    }

    @Test
    public void ballFallsMovesRightAndRisesOnTap()
    {
        RunState run = new RunState(sm, ads);
        step(run, 10);
        SpriteBatch sb = render(run);
        Object[] ball = drawn(sb, TextureRegion.class, 40).get(0);
        float x = (Float) ball[1], y = (Float) ball[2];
        // Worked number: start 50 plus 120 per second over 10/60 s gives 70, minus half the
        // 40-wide frame gives 50.
        assertEquals(50 + 120 * 10 / 60f - 20, x, 0.01);
        assertTrue(y < 480);
        // The background follows the camera, which leads the ball by 100.
        assertEquals(x + 20 + 100 - NorviLio.WIDTH / 2, (Float) drawn(sb, Texture.class, 450).get(0)[1], 0.01);

        // The tap lasts one frame only, so just one flap plays.
        tap(true);
        run.update(1 / 60f);
        tap(false);
        verify(flap).play(0.5f);
        step(run, 5);
        Object[] later = drawn(render(run), TextureRegion.class, 40).get(0);
        assertTrue((Float) later[2] > y);
        // After six more frames the animation shows a different region.
        assertNotSame(ball[0], later[0]);
    }

    @Test
    public void fourPairsOfTubesWithAGapComeBackAheadOfTheLast()
    {
        RunState run = new RunState(sm, ads);
        assertTubes(render(run), 240);
        // One long step moves the ball 360 right, between the tubes: the first pair leaves the screen.
        run.update(3f);
        // Pairs at 240, 480, 720 and 960 become 480 through 1200, because the first pair moves to
        // 960 plus 240.
        assertTubes(render(run), 480);
    }

    static void assertTubes(SpriteBatch sb, int firstX)
    {
        List<Object[]> tubes = drawn(sb, Texture.class, 40);
        tubes.sort(Comparator.comparing(draw -> (Float) draw[1]));
        assertEquals(8, tubes.size());
        for (int i = 0; i < 4; i++)
        {
            Object[] top = tubes.get(2 * i), bottom = tubes.get(2 * i + 1);
            assertEquals(firstX + 240 * i, (Float) top[1], 0);
            assertEquals(top[1], bottom[1]);
            // The top tube's y equals the bottom's plus 600 plus a gap of 120.
            assertEquals(120, (Float) top[2] - (Float) bottom[2] - 600, 0);
            assertTrue((Float) top[2] >= 220 && (Float) top[2] < 620);
        }
    }

    @Test
    public void hittingTheGroundFreezesTheBallAndShowsTheSign()
    {
        RunState run = new RunState(sm, ads);
        step(run, 120);
        SpriteBatch sb = render(run);
        Object[] ball = drawn(sb, TextureRegion.class, 40).get(0);
        // The single 200-wide texture is the sign.
        assertEquals(1, drawn(sb, Texture.class, 200).size());
        step(run, 30);
        // Thirty frames later the same region is drawn at the same spot.
        assertArrayEquals(ball, drawn(render(run), TextureRegion.class, 40).get(0));
    }

    @Test
    public void animationShowsFramesInOrderAndWraps()
    {
        // Four frames over one second give 0.25 s each, cut from a 640-wide strip.
        Animation animation = new Animation(new TextureRegion(new Texture("ballAnimation.png")), 4, 1f);
        assertEquals(0, animation.getFrame().getRegionX());
        assertEquals(160, animation.getFrame().getRegionWidth());
        animation.update(0.25f);
        assertEquals(160, animation.getFrame().getRegionX());
        animation.update(0.5f);
        // Half a second moves two frames, from index 1 to 3, at x 480.
        assertEquals(480, animation.getFrame().getRegionX());
        animation.update(0.25f);
        // One more frame wraps from index 3 to 0.
        assertEquals(0, animation.getFrame().getRegionX());
    }
}
