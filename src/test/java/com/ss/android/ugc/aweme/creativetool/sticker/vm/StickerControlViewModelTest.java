/*
 * Exercises StickerControlViewModel through a minimal StickerItem wrapper that records visibility
 * and writes a priority into its model. The first test adds plain and text stickers to layer 0. It
 * then checks the index each sticker ends with, the wrapper order, the text-only list, lookup,
 * visibility and clearing. The second test checks that compileSticker finishes at once with an
 * empty list when there are no text stickers. Otherwise it posts one CompileRequest and returns
 * the same pending task on a repeat call.
 */
package com.ss.android.ugc.aweme.creativetool.sticker.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.layout.CompileRequest;
import app.layout.StickerItem;

import bolts.Task;

import com.ss.android.ugc.aweme.creativetool.sticker.model.StickerItemModel;
import com.ss.android.ugc.aweme.creativetool.sticker.model.TextStickerItemModel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stickers and text on an edit: layers, priority order, clearing and the text compile request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StickerControlViewModelTest {
    /**
     * Test wrapper: the priority is written into the model at construction, and setVisible only
     * records the flag so the test can read it back.
     */
    static final class Item implements StickerItem {
        final StickerItemModel model;
        boolean visible = true;

        Item(StickerItemModel model, int priority) {
            this.model = model;
            model.setPriority(priority);
        }

        @Override
        public StickerItemModel getModel() {
            return model;
        }

        @Override
        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }

    @Test
    public void textGoesBelowEveryLayerAndItemsStayInPriorityOrder() {
        StickerControlViewModel vm = new StickerControlViewModel();
        Item sticker = new Item(new StickerItemModel(0), 2);
        // A plain sticker with a preset index of 3; the assertion below shows that adding it keeps
        // that index.
        sticker.model.setIndex(3);
        Item text1 = new Item(new TextStickerItemModel(), 2);
        Item text2 = new Item(new TextStickerItemModel(), 1);
        Item other = new Item(new StickerItemModel(5), 5);
        vm.addSticker(sticker, 0);
        vm.addSticker(text1, 0);
        vm.addSticker(text2, 0);
        vm.addSticker(other, 0);

        assertEquals(3, sticker.model.getIndex());
        // Text stickers get negative indexes: text1 (priority 2) ends at -2 and text2 (priority 1)
        // at -3, so both sit below the plain sticker's index.
        assertEquals(-2, text1.model.getIndex());
        assertEquals(-3, text2.model.getIndex());
        // Wrappers come back in priority order: text2 (1), then sticker and text1 (both 2, in the
        // order they were added), then other (5).
        assertEquals(Arrays.asList(text2, sticker, text1, other), vm.getStickerWrappers(0));
        // Only the text models are returned, in the same priority order as the wrappers.
        assertEquals(Arrays.asList(text2.model, text1.model), vm.getTextStickers(0));
        assertSame(text1, vm.findStickerWrapper(text1.model, 0));

        // Hiding the comment on text1 reaches its wrapper through setVisible.
        vm.setCommentVisible((TextStickerItemModel) text1.model, false, 0);
        assertFalse(text1.visible);

        vm.clearStickers(0);
        // Clearing removes sticker, text1 and text2 but leaves other, whose model was built with 5
        // rather than 0. hasStickers reports false even though other remains.
        assertEquals(Arrays.asList(other), vm.getStickerWrappers(0));
        assertFalse(vm.hasStickers());
    }

    @Test
    public void compileWaitsForTheTextStickersOnlyWhenThereAreAny() {
        StickerControlViewModel vm = new StickerControlViewModel();
        Task<List<TextStickerItemModel>> none = vm.compileSticker(0, "hi");
        // With no text stickers, the task is already complete and holds an empty list.
        assertTrue(none.isCompleted());
        assertTrue(none.getResult().isEmpty());

        vm.addSticker(new Item(new TextStickerItemModel(), 0), 0);
        Task<List<TextStickerItemModel>> pending = vm.compileSticker(0, "hi");
        assertFalse(pending.isCompleted());
        // With a text sticker present, the task stays pending and the request is published through
        // compileRequests, carrying the text and model type 0.
        CompileRequest request = vm.compileRequests.getValue();
        assertEquals("hi", request.text);
        assertEquals(0, request.modelType);
        // A second call while the first is pending returns the same task instead of starting
        // another.
        assertSame(pending, vm.compileSticker(0, "again"));
    }
}
