/*
 * Turns an inflated view into the typed binding object for one of fourteen layouts. bindingFor
 * looks the layout resource id up in the static layoutIds table, which the static block fills with
 * case numbers 1 to 14. It then requires the root view's tag to name that layout and pulls the
 * tagged child views into an array through BindingBase.collectViews. Those views are cast into a
 * binding constructor, after which the root's tag is cleared, tagRoot is called and the binding is
 * marked for a first update. Ids missing from the table return null, and bindingForViews only
 * validates tags and never builds a binding. dependencies lists five further mappers.
 */
package io.pelsalor.lib.mission;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import databinding.BarcodeBindingImpl;
import databinding.BarcodeItemBindingImpl;
import databinding.CameraPermissionBindingImpl;
import databinding.CameraScanBindingImpl;
import databinding.CameraScanBindingImpl2;
import databinding.DetectableObjectBindingImpl;
import databinding.EmptyStateBindingImpl;
import databinding.MemoryQuizSettingsBindingImpl;
import databinding.MemoryTipsBindingImpl;
import databinding.MissionBindingImpl;
import databinding.QuizKeypadBindingImpl;
import databinding.QuizSettingsBindingImpl;
import databinding.ShakerPagerBindingImpl;
import databinding.StepCountBindingImpl;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import binder.BindingBase;
import binder.MapperBase;

import io.pelsalor.lib.common.widget.RoundedConstraintLayout;
import io.pelsalor.lib.common.widget.RoundedTextView;
import io.pelsalor.lib.mission.widget.CountView;
import io.pelsalor.lib.mission.widget.FrameOverlayView;
import io.pelsalor.lib.mission.widget.MemoryView;
import io.pelsalor.superalarm.R;

import pool.IncludedLayoutBinding;
import pool.TagMessages;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends MapperBase {
    @Override
    public final List dependencies() {
        // The capacity of 5 matches the five adds: the base adapters mapper plus one mapper each
        // from the ads, common, ds and premium packages. A new list is built on every call.
        ArrayList result = new ArrayList(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new io.pelsalor.lib.ads.DataBinderMapperImpl());
        result.add(new io.pelsalor.lib.common.DataBinderMapperImpl());
        result.add(new io.pelsalor.lib.ds.DataBinderMapperImpl());
        result.add(new io.pelsalor.lib.premium.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final BindingBase bindingFor(int layoutId, View view) {
        // Each mapped layout was given a value from 1 to 14 in the static block, so a result of 0
        // means the id is absent and the method falls through to the final return of null without
        // reading the view.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // For a layout that is in the table, a missing tag is an error rather than a miss, and
            // it reaches the RuntimeException at the bottom instead of returning null.
            if (tag != null) {
                // The switch runs on the stored case number, not on the resource id. Each case
                // accepts only the string layout/ plus its layout name plus _0, and any other tag
                // raises IllegalArgumentException built from the received tag.
                switch (localizedLayoutId) {
                    case 1:
                        if ("layout/fragment_mission_barcode_0".equals(tag)) {
                            // The requested count of 9 covers exactly the slots 0 through 8 read
                            // below. Slot 0 is the root and is cast to ConstraintLayout. The other
                            // slots are passed to the constructor in parameter order, 5, 2, 4, 3,
                            // 1, 8, 7, 6, not in slot order.
                            Object[] mapBindings = BindingBase.collectViews(view, 9, null, MissionBindingImpl.VIEW_ID_INDEX);
                            MaterialButton alterButton = (MaterialButton) mapBindings[5];
                            View dummyView = (View) mapBindings[2];
                            View frameLayout = (View) mapBindings[4];
                            FrameOverlayView overlayView = (FrameOverlayView) mapBindings[3];
                            PreviewView previewView = (PreviewView) mapBindings[1];
                            LinearLayoutCompat constraintLayout = (LinearLayoutCompat) mapBindings[8];
                            MaterialTextView textView = (MaterialTextView) mapBindings[7];
                            MaterialButton button = (MaterialButton) mapBindings[6];
                            MissionBindingImpl binding = new MissionBindingImpl(null, view, alterButton, dummyView, frameLayout, overlayView, previewView, constraintLayout, textView, button);
                            binding.pendingFlags = -1;
                            ((ConstraintLayout) mapBindings[0]).setTag(null);
                            // In this case and the others that collect views, tagRoot runs after
                            // the root's tag is cleared, and the mark or rebind step comes last,
                            // so the binding is fully wired before any update is requested.
                            binding.tagRoot(view);
                            binding.markTitlePending();
                            return binding;
                        } else {
                            String tagInfo = TagMessages.concat(tag, "The tag for fragment_mission_barcode is invalid. Received: ");
                            throw new IllegalArgumentException(tagInfo);
                        }
                    case 2:
                        if ("layout/fragment_mission_barcode_add_0".equals(tag)) {
                            Object[] mapBindings = BindingBase.collectViews(view, 8, null, CameraScanBindingImpl.VIEW_ID_INDEX);
                            // Slot 1 holds an included layout that may be absent.
                            // IncludedLayoutBinding.bind is called only when the slot is non-null;
                            // otherwise null goes to the constructor.
                            Object include0 = mapBindings[1];
                            IncludedLayoutBinding layoutInclude0 = include0 != null ? IncludedLayoutBinding.bind((View) include0) : null;
                            MaterialButton scanButton = (MaterialButton) mapBindings[7];
                            View frameView = (View) mapBindings[4];
                            FrameOverlayView frameOverlayView = (FrameOverlayView) mapBindings[3];
                            PreviewView previewView = (PreviewView) mapBindings[2];
                            MaterialTextView scanInstructionText = (MaterialTextView) mapBindings[6];
                            MaterialButton scanButton2 = (MaterialButton) mapBindings[5];
                            // The constructor takes the include, then slot 7, then slots 4, 3 and
                            // 2 in descending order, and slot 5 last.
                            CameraScanBindingImpl binding = new CameraScanBindingImpl(null, view, layoutInclude0, scanButton, frameView, frameOverlayView, previewView, scanButton2);
                            binding.pendingFlags = -1L;
                            ((ConstraintLayout) mapBindings[0]).setTag(null);
                            binding.tagRoot(view);
                            binding.markTitlePending();
                            return binding;
                        } else {
                            String tagInfo = TagMessages.concat(tag, "The tag for fragment_mission_barcode_add is invalid. Received: ");
                            throw new IllegalArgumentException(tagInfo);
                        }
                    case 3:
                        if ("layout/fragment_mission_barcode_bottom_0".equals(tag)) {
                            // Only three slots exist here: the root, the text in slot 1 and the
                            // image in slot 2.
                            Object[] mapBindings = BindingBase.collectViews(view, 3, null, BarcodeBindingImpl.VIEW_ID_INDEX);
                            MaterialTextView textView = (MaterialTextView) mapBindings[1];
                            ImageFilterView imageView = (ImageFilterView) mapBindings[2];
                            // Unlike most cases, this constructor takes the root view first and
                            // null last, and it receives the image from slot 2 before the text
                            // from slot 1.
                            BarcodeBindingImpl binding = new BarcodeBindingImpl(view, imageView, textView, null);
                            binding.pendingFlags = -1L;
                            // The title's tag is cleared through the binding's field rather than
                            // through the array slot, and before the root's tag.
                            binding.titleView.setTag(null);
                            ((ConstraintLayout) mapBindings[0]).setTag(null);
                            binding.tagRoot(view);
                            // This binding is flagged through markImagePending rather than
                            // markTitlePending.
                            binding.markImagePending();
                            return binding;
                        } else {
                            String tagInfo = TagMessages.concat(tag, "The tag for fragment_mission_barcode_bottom is invalid. Received: ");
                            throw new IllegalArgumentException(tagInfo);
                        }
                    case 4:
                        if ("layout/fragment_mission_barcode_config_0".equals(tag)) {
                            // This layout has no child views to collect, so the binding is built
                            // from the root alone and returned without clearing tags, calling
                            // tagRoot or marking it for an update.
                            return new EmptyStateBindingImpl(view);
                        } else {
                            String tagInfo = TagMessages.concat(tag, "The tag for fragment_mission_barcode_config is invalid. Received: ");
                            throw new IllegalArgumentException(tagInfo);
                        }
                    case 5:
                        if ("layout/fragment_mission_math_0".equals(tag)) {
                            // 16 slots, indices 0 to 15: slot 1 is a RoundedTextView, slot 2 the
                            // edit text, slot 3 a GridLayout and slots 4 to 15 buttons.
                            Object[] mapBindings = BindingBase.collectViews(view, 16, null, QuizKeypadBindingImpl.VIEW_INDEXES);
                            AppCompatEditText editText = (AppCompatEditText) mapBindings[2];
                            MaterialButton elimBtn = (MaterialButton) mapBindings[13];
                            MaterialButton btn0 = (MaterialButton) mapBindings[15];
                            GridLayout gridLayout = (GridLayout) mapBindings[3];
                            MaterialButton materialButton1 = (MaterialButton) mapBindings[14];
                            MaterialButton btn8 = (MaterialButton) mapBindings[4];
                            MaterialButton btn1 = (MaterialButton) mapBindings[5];
                            MaterialButton btn2 = (MaterialButton) mapBindings[6];
                            MaterialButton btn9 = (MaterialButton) mapBindings[7];
                            MaterialButton btn4 = (MaterialButton) mapBindings[8];
                            MaterialButton btn5 = (MaterialButton) mapBindings[9];
                            MaterialButton btn6 = (MaterialButton) mapBindings[10];
                            MaterialButton btn7 = (MaterialButton) mapBindings[11];
                            MaterialButton btn3 = (MaterialButton) mapBindings[12];
                            RoundedTextView roundedTextView = (RoundedTextView) mapBindings[1];
                            // The keypad buttons reach the constructor in slot order, not digit
                            // order. For example, btn8 from slot 4 comes before btn1 from slot 5,
                            // so reordering buttons in the layout means rechecking both the casts
                            // and this argument list.
                            QuizKeypadBindingImpl binding = new QuizKeypadBindingImpl(null, view, editText, elimBtn, btn0, materialButton1, btn8, btn1, btn2, btn9, btn4, btn5, btn6, btn7, btn3, roundedTextView);
                            // Cases 5 to 13 write dirtyFlags while cases 1 to 3 and 14 write
                            // pendingFlags; which field is set depends on the binding class being
                            // built.
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) mapBindings[0]).setTag(null);
                            binding.tagRoot(view);
                            binding.markDirty();
                            return binding;
                        } else {
                            String tagInfo = TagMessages.concat(tag, "The tag for fragment_mission_math is invalid. Received: ");
                            throw new IllegalArgumentException(tagInfo);
                        }
                    case 6:
                        if ("layout/fragment_mission_math_config_0".equals(tag)) {
                            // The two settings layouts read 14 slots in the same pattern: count
                            // buttons in slots 7 and 8, level buttons in 11 and 12, and save in
                            // 13. Only slot 3 differs in type, a MaterialTextView here and a
                            // MemoryView in the memory settings.
                            Object[] mapBindings = BindingBase.collectViews(view, 14, null, QuizSettingsBindingImpl.VIEW_INDEXES);
                            MaterialButton decCount = (MaterialButton) mapBindings[7];
                            MaterialButton incCount = (MaterialButton) mapBindings[8];
                            RoundedConstraintLayout layout = (RoundedConstraintLayout) mapBindings[1];
                            MaterialTextView questionCount = (MaterialTextView) mapBindings[2];
                            MaterialTextView quizQuestionCount = (MaterialTextView) mapBindings[3];
                            CountView countView = (CountView) mapBindings[4];
                            MaterialButton decLevel = (MaterialButton) mapBindings[11];
                            MaterialButton incLevel = (MaterialButton) mapBindings[12];
                            MaterialTextView quizQuestionLevel = (MaterialTextView) mapBindings[6];
                            MaterialTextView level = (MaterialTextView) mapBindings[5];
                            MaterialTextView setting = (MaterialTextView) mapBindings[10];
                            MaterialTextView quizDifficultyLevel = (MaterialTextView) mapBindings[9];
                            MaterialButton saveButton = (MaterialButton) mapBindings[13];
                            // Of the 14 slots, the constructor gets slots 7, 8, 3, 4, 11, 12, 6,
                            // 10 and 13, in that order.
                            QuizSettingsBindingImpl binding = new QuizSettingsBindingImpl(null, view, decCount, incCount, quizQuestionCount, countView, decLevel, incLevel, quizQuestionLevel, setting, saveButton);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) mapBindings[0]).setTag(null);
                            binding.tagRoot(view);
                            binding.markDirty();
                            return binding;
                        } else {
                            String tagInfo = TagMessages.concat(tag, "The tag for fragment_mission_math_config is invalid. Received: ");
                            throw new IllegalArgumentException(tagInfo);
                        }
                    case 7:
                        if ("layout/fragment_mission_memory_0".equals(tag)) {
                            // Three slots: the root, the text in slot 1 and a MemoryView in slot
                            // 2. The constructor takes the MemoryView before the text.
                            Object[] mapBindings = BindingBase.collectViews(view, 3, null, MemoryTipsBindingImpl.VIEW_INDEXES);
                            MemoryView memoryView = (MemoryView) mapBindings[2];
                            MaterialTextView textView = (MaterialTextView) mapBindings[1];
                            MemoryTipsBindingImpl binding = new MemoryTipsBindingImpl(null, view, memoryView, textView);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) mapBindings[0]).setTag(null);
                            binding.tagRoot(view);
                            binding.markDirty();
                            return binding;
                        } else {
                            String tagInfo = TagMessages.concat(tag, "The tag for fragment_mission_memory is invalid. Received: ");
                            throw new IllegalArgumentException(tagInfo);
                        }
                    case 8:
                        if ("layout/fragment_mission_memory_config_0".equals(tag)) {
                            Object[] mapBindings = BindingBase.collectViews(view, 14, null, MemoryQuizSettingsBindingImpl.VIEW_INDEXES);
                            MaterialButton decCount = (MaterialButton) mapBindings[7];
                            MaterialButton incCount = (MaterialButton) mapBindings[8];
                            RoundedConstraintLayout layout = (RoundedConstraintLayout) mapBindings[1];
                            MaterialTextView questionCount = (MaterialTextView) mapBindings[2];
                            MemoryView memoryView = (MemoryView) mapBindings[3];
                            CountView countView = (CountView) mapBindings[4];
                            MaterialButton decLevel = (MaterialButton) mapBindings[11];
                            MaterialButton incLevel = (MaterialButton) mapBindings[12];
                            MaterialTextView quizQuestionLevel = (MaterialTextView) mapBindings[6];
                            MaterialTextView level = (MaterialTextView) mapBindings[5];
                            MaterialTextView setting = (MaterialTextView) mapBindings[10];
                            MaterialTextView quizDifficultyLevel = (MaterialTextView) mapBindings[9];
                            MaterialButton saveButton = (MaterialButton) mapBindings[13];
                            // The argument order matches the math settings case, with the
                            // MemoryView from slot 3 in place of the text view. A change of type
                            // in slot 3 of either layout needs a matching change to the cast here.
                            MemoryQuizSettingsBindingImpl binding = new MemoryQuizSettingsBindingImpl(null, view, decCount, incCount, memoryView, countView, decLevel, incLevel, quizQuestionLevel, setting, saveButton);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) mapBindings[0]).setTag(null);
                            binding.tagRoot(view);
                            binding.markDirty();
                            return binding;
                        } else {
                            String tagInfo = TagMessages.concat(tag, "The tag for fragment_mission_memory_config is invalid. Received: ");
                            throw new IllegalArgumentException(tagInfo);
                        }
                    case 9:
                        if ("layout/fragment_mission_object_0".equals(tag)) {
                            // The camera slots match case 1: preview 1, placeholder 2, overlay 3,
                            // frame 4 and alternate button 5. This layout adds the image and text
                            // in slots 7 and 8 and moves the main button from slot 6 to slot 9.
                            Object[] mapBindings = BindingBase.collectViews(view, 10, null, CameraScanBindingImpl2.VIEW_INDEXES);
                            MaterialButton alterButton = (MaterialButton) mapBindings[5];
                            ImageFilterView imageView = (ImageFilterView) mapBindings[7];
                            MaterialTextView textView = (MaterialTextView) mapBindings[8];
                            View dummyView = (View) mapBindings[2];
                            View frameLayout = (View) mapBindings[4];
                            FrameOverlayView overlayView = (FrameOverlayView) mapBindings[3];
                            PreviewView previewView = (PreviewView) mapBindings[1];
                            MaterialTextView scanInstructionText = (MaterialTextView) mapBindings[6];
                            MaterialButton button = (MaterialButton) mapBindings[9];
                            // The constructor order is slots 5, 7, 8, 2, 4, 3, 1, 9, so the image
                            // and text come before the camera views, unlike case 1.
                            CameraScanBindingImpl2 binding = new CameraScanBindingImpl2(null, view, alterButton, imageView, textView, dummyView, frameLayout, overlayView, previewView, button);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) mapBindings[0]).setTag(null);
                            binding.tagRoot(view);
                            binding.markDirty();
                            return binding;
                        } else {
                            String tagInfo = TagMessages.concat(tag, "The tag for fragment_mission_object is invalid. Received: ");
                            throw new IllegalArgumentException(tagInfo);
                        }
                    case 10:
                        if ("layout/fragment_mission_object_config_0".equals(tag)) {
                            Object[] mapBindings = BindingBase.collectViews(view, 4, null, CameraPermissionBindingImpl.VIEW_INDEXES);
                            // Slot 1 is an optional included layout, handled as in case 2: it is
                            // bound only when present.
                            Object include0 = mapBindings[1];
                            IncludedLayoutBinding layoutInclude0 = include0 != null ? IncludedLayoutBinding.bind((View) include0) : null;
                            RecyclerView recyclerView = (RecyclerView) mapBindings[2];
                            MaterialButton button = (MaterialButton) mapBindings[3];
                            CameraPermissionBindingImpl binding = new CameraPermissionBindingImpl(null, view, layoutInclude0, recyclerView, button);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) mapBindings[0]).setTag(null);
                            binding.tagRoot(view);
                            binding.markDirty();
                            return binding;
                        } else {
                            String tagInfo = TagMessages.concat(tag, "The tag for fragment_mission_object_config is invalid. Received: ");
                            throw new IllegalArgumentException(tagInfo);
                        }
                    case 11:
                        if ("layout/fragment_mission_shake_config_0".equals(tag)) {
                            // 8 slots, indices 0 to 7. The constructor takes slots 5, 6, 7, 4 and
                            // 1 in that order, with the pager in slot 1 last.
                            Object[] mapBindings = BindingBase.collectViews(view, 8, null, ShakerPagerBindingImpl.VIEW_INDEXES);
                            MaterialButton decreaseCountButton = (MaterialButton) mapBindings[5];
                            MaterialButton increaseCountButton = (MaterialButton) mapBindings[6];
                            MaterialButton button = (MaterialButton) mapBindings[7];
                            MaterialTextView setCountTitle = (MaterialTextView) mapBindings[4];
                            MaterialTextView title = (MaterialTextView) mapBindings[3];
                            MaterialTextView instructionText = (MaterialTextView) mapBindings[2];
                            ViewPager2 shakerPager = (ViewPager2) mapBindings[1];
                            ShakerPagerBindingImpl binding = new ShakerPagerBindingImpl(null, view, decreaseCountButton, increaseCountButton, button, setCountTitle, shakerPager);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) mapBindings[0]).setTag(null);
                            binding.tagRoot(view);
                            // The -1 written above is replaced with 1 while holding the binding's
                            // own monitor, so other code that synchronizes on the binding sees one
                            // value or the other, never a torn write.
                            synchronized (binding) {
                                binding.dirtyFlags = 1L;
                            }
                            // Cases 11 to 14 set the flag and call scheduleRebind instead of
                            // calling a mark method.
                            binding.scheduleRebind();
                            return binding;
                        } else {
                            String tagInfo = TagMessages.concat(tag, "The tag for fragment_mission_shake_config is invalid. Received: ");
                            throw new IllegalArgumentException(tagInfo);
                        }
                    case 12:
                        if ("layout/fragment_mission_step_config_0".equals(tag)) {
                            // 10 slots, indices 0 to 9. The two animation views sit in slots 1 and
                            // 2, and the constructor takes slots 7, 8, 9, 6, 1, 2 and 3 in that
                            // order.
                            Object[] mapBindings = BindingBase.collectViews(view, 10, null, StepCountBindingImpl.VIEW_INDEXES);
                            MaterialButton decreaseCountButton = (MaterialButton) mapBindings[7];
                            MaterialButton increaseCountButton = (MaterialButton) mapBindings[8];
                            MaterialButton button = (MaterialButton) mapBindings[9];
                            MaterialTextView setCountText = (MaterialTextView) mapBindings[6];
                            MaterialTextView title = (MaterialTextView) mapBindings[5];
                            MaterialTextView instructionText = (MaterialTextView) mapBindings[4];
                            LottieAnimationView ufoAnimationView = (LottieAnimationView) mapBindings[1];
                            LottieAnimationView countAnimationView = (LottieAnimationView) mapBindings[2];
                            MaterialTextView countText = (MaterialTextView) mapBindings[3];
                            StepCountBindingImpl binding = new StepCountBindingImpl(null, view, decreaseCountButton, increaseCountButton, button, setCountText, ufoAnimationView, countAnimationView, countText);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) mapBindings[0]).setTag(null);
                            binding.tagRoot(view);
                            // The same flag sequence as the shake settings case: -1, then 1 under
                            // the lock, then scheduleRebind.
                            synchronized (binding) {
                                binding.dirtyFlags = 1L;
                            }
                            binding.scheduleRebind();
                            return binding;
                        } else {
                            String tagInfo = TagMessages.concat(tag, "The tag for fragment_mission_step_config is invalid. Received: ");
                            throw new IllegalArgumentException(tagInfo);
                        }
                    case 13:
                        if ("layout/item_mission_barcode_item_0".equals(tag)) {
                            // Slot 0 here is a RoundedConstraintLayout, and the root cast below is
                            // the only one in the switch that is not ConstraintLayout.
                            Object[] mapBindings = BindingBase.collectViews(view, 5, null, BarcodeItemBindingImpl.VIEW_INDEXES);
                            CheckBox checkBox = (CheckBox) mapBindings[3];
                            MaterialTextView dataText = (MaterialTextView) mapBindings[2];
                            MaterialTextView nameText = (MaterialTextView) mapBindings[1];
                            ImageFilterView thumbView = (ImageFilterView) mapBindings[4];
                            // The constructor takes the check box from slot 3, the two texts from
                            // slots 2 and 1, and the thumbnail from slot 4.
                            BarcodeItemBindingImpl binding = new BarcodeItemBindingImpl(null, view, checkBox, dataText, nameText, thumbView);
                            binding.dirtyFlags = -1L;
                            // The tags of both text views and of the root are cleared before
                            // tagRoot is called.
                            binding.dataText.setTag(null);
                            ((RoundedConstraintLayout) mapBindings[0]).setTag(null);
                            binding.nameText.setTag(null);
                            binding.tagRoot(view);
                            synchronized (binding) {
                                // Here the flag becomes 2 rather than 1 before the rebind is
                                // scheduled; case 14 also uses 2.
                                binding.dirtyFlags = 2L;
                            }
                            binding.scheduleRebind();
                            return binding;
                        } else {
                            String tagInfo = TagMessages.concat(tag, "The tag for item_mission_barcode_item is invalid. Received: ");
                            throw new IllegalArgumentException(tagInfo);
                        }
                    case 14:
                        if ("layout/item_mission_object_detectable_object_0".equals(tag)) {
                            // As in case 3, the constructor takes the root first and null last,
                            // with the image from slot 2 ahead of the text from slot 1.
                            Object[] mapBindings = BindingBase.collectViews(view, 3, null, DetectableObjectBindingImpl.VIEW_ID_INDEX);
                            ImageFilterView imageView = (ImageFilterView) mapBindings[2];
                            MaterialTextView textView = (MaterialTextView) mapBindings[1];
                            DetectableObjectBindingImpl binding = new DetectableObjectBindingImpl(view, imageView, textView, null);
                            binding.pendingFlags = -1L;
                            ((ConstraintLayout) mapBindings[0]).setTag(null);
                            // The text view's tag is cleared after the root's, the reverse of case
                            // 3, where the title is cleared first.
                            binding.textView.setTag(null);
                            binding.tagRoot(view);
                            synchronized (binding) {
                                // Here it is pendingFlags, not dirtyFlags, that is overwritten
                                // with 2 under the lock before scheduleRebind.
                                binding.pendingFlags = 2L;
                            }
                            binding.scheduleRebind();
                            return binding;
                        } else {
                            String tagInfo = TagMessages.concat(tag, "The tag for item_mission_object_detectable_object is invalid. Received: ");
                            throw new IllegalArgumentException(tagInfo);
                        }
                }
            } else {
                // Reached only when the layout id is in the table and the root view's tag is null.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached for ids absent from layoutIds. It would also be reached by a mapped value with
        // no case, which cannot happen while the table holds only 1 to 14.
        return null;
    }

    @Override
    public final BindingBase bindingForViews(int layoutId, View[] views) {
        // Only the first view's tag is checked, and only for a mapped layout. The length test
        // keeps an empty array from indexing views[0]. Every path that does not throw returns
        // null.
        if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    // Layout resource id -> case index used by bindingFor
    public static final SparseIntArray layoutIds;

    static {
        // The capacity of 14 matches the fourteen puts below. Values start at 1 because get
        // returns 0 for absent keys, and bindingFor reads 0 as unknown. A new layout needs a put
        // here with the next number, 15, and a matching case in the switch.
        SparseIntArray sparseIntArray = new SparseIntArray(14);
        layoutIds = sparseIntArray;
        // Each key is a generated layout resource id. Each value must equal the case label whose
        // expected tag names that same layout, for example fragment_mission_barcode maps to 1, the
        // case that accepts layout/fragment_mission_barcode_0.
        sparseIntArray.put(R.layout.fragment_mission_barcode, 1);
        sparseIntArray.put(R.layout.fragment_mission_barcode_add, 2);
        sparseIntArray.put(R.layout.fragment_mission_barcode_bottom, 3);
        sparseIntArray.put(R.layout.fragment_mission_barcode_config, 4);
        sparseIntArray.put(R.layout.fragment_mission_math, 5);
        sparseIntArray.put(R.layout.fragment_mission_math_config, 6);
        sparseIntArray.put(R.layout.fragment_mission_memory, 7);
        sparseIntArray.put(R.layout.fragment_mission_memory_config, 8);
        sparseIntArray.put(R.layout.fragment_mission_object, 9);
        sparseIntArray.put(R.layout.fragment_mission_object_config, 10);
        sparseIntArray.put(R.layout.fragment_mission_shake_config, 11);
        sparseIntArray.put(R.layout.fragment_mission_step_config, 12);
        sparseIntArray.put(R.layout.item_mission_barcode_item, 13);
        sparseIntArray.put(R.layout.item_mission_object_detectable_object, 14);
    }
}
