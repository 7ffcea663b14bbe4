package l.b.e;

import org.wysaid.view.ImageGLSurfaceView;

/** Stand-in for ImageGLSurfaceView's result-query task (obfuscated l.b.e.c_2): hands the view's result to the callback. */
public class c_2 implements Runnable {
    public final ImageGLSurfaceView view;
    public final ImageGLSurfaceView.QueryResultBitmapCallback callback;

    public c_2(ImageGLSurfaceView view, ImageGLSurfaceView.QueryResultBitmapCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.get(view.getResult());
    }
}
