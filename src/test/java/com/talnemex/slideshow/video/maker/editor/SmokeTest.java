package com.talnemex.slideshow.video.maker.editor;

import static org.junit.Assert.*;

import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmokeTest {
    @Test
    public void smoke() throws Exception {
        EditImageActivity a = EditorTestSupport.open(EditorTestSupport.photo("p.png", 400, 200));
        System.out.println("EV " + a.photoEditorView.getWidth() + "x" + a.photoEditorView.getHeight() + " bmp " + a.photoEditorView.getCurrentBitmap().getWidth());
        System.out.println("tools " + a.toolsRecyclerView.getChildCount() + " wrap " + a.photoViewWrapper.getHeight());
        for (int t = 0; t < 5; t++) {
            EditorTestSupport.openTool(a, t);
            System.out.println("tool " + t + " mode " + a.editMode + " save " + a.saveControl.getVisibility());
            a.onBackPressed();
            EditorTestSupport.idle();
            System.out.println(" back -> " + a.editMode);
        }
    }
}
