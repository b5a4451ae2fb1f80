package fm.castbox.radio.music.player.engine;

import android.content.Context;
import android.net.Uri;

import com.devbrackets.android.exomedia.a.c_2;
import com.devbrackets.android.exomedia.a.d_2;
import com.devbrackets.android.exomedia.a.e;

/**
 * Adapts one engine player to the playlist library's player interface, forwarding each call to it.
 */
public class ExoPlayerAdapter extends BasePlayer implements com.devbrackets.android.playlistcore.a.a_2 {
    private com.devbrackets.android.exomedia.a_2 player;

    public ExoPlayerAdapter(com.devbrackets.android.exomedia.a_2 player) {
        this.player = player;

        // The casts choose one overload per call; this implements every listener type, so uncast
        // calls would be ambiguous.
        player.a((c_2) this);
        player.a((d_2) this);
        player.a((com.devbrackets.android.exomedia.a.b_2) this);
        player.a((com.devbrackets.android.exomedia.a.a_2) this);
        player.a((e) this);
    }

    @Override
    public boolean e() {
        return player.c();
    }

    @Override
    public void f() {
        player.d();
    }

    @Override
    public void g() {
        player.e();
    }

    @Override
    public void h() {
        player.f();
    }

    @Override
    public void i() {
        player.b();
    }

    @Override
    public void j() {
        player.g();
    }

    @Override
    public void a(float leftVolume, float rightVolume) {
        player.a(leftVolume, rightVolume);
    }

    @Override
    public void a(long milliseconds) {
        // The cast keeps only the low 32 bits, so positions above 2,147,483,647 ms (about 24.8
        // days) wrap around.
        player.b((int)milliseconds);
    }

    @Override
    public void c_(int streamType) {
        player.a(streamType);
    }

    @Override
    public void a(Context context, int resourceId) {
        player.a(context, resourceId);
    }

    @Override
    public void a(Context context, Uri uri) {
        player.a(context, uri);
    }

    @Override
    public void m_() {
        player.a();
    }

    @Override
    public long k() {
        return player.i();
    }

    @Override
    public long l() {
        return player.h();
    }

    @Override
    public int m() {
        return player.j();
    }

}
