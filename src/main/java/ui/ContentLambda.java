/*
 * Renders one of four icons, chosen by the variant fixed at construction; the four static
 * instances cover variants 0 to 3. invoke casts its first argument to ComposerParams and reads the
 * second as an integer flags value. In every branch it skips to the group end when the flags test
 * passes and the composer reports it is skipping; otherwise it emits a NotesIcon. Every path
 * returns Unit.INSTANCE.
 */
package ui;

import com.gv.notes.R;

import common.Unit;

import functions.SuspendFunction2;

import resources.DimensUtils;

import runtime.ComposerParams;

import theme.NullableSerializers;

import widgets.NotesIcon;

public final class ContentLambda implements SuspendFunction2 {
    public static final ContentLambda firstLambda = new ContentLambda(0);
    public static final ContentLambda secondLambda = new ContentLambda(1);
    public static final ContentLambda thirdLambda = new ContentLambda(2);
    public static final ContentLambda fourthLambda = new ContentLambda(3);
    public final int variant;

    public ContentLambda(int variant) {
        this.variant = variant;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object composer, Object flags) {
        int i = this.variant;
        ComposerParams composerParams = (ComposerParams) composer;
        // Variants 0 to 2 draw the copy, share and bookmark drawables with the same string
        // resource as their description.
        switch (i) {
            case 0:
                if ((((Number) flags).intValue() & 11) == 2 && composerParams.isSkipping()) {
                    composerParams.skipToGroupEnd();
                } else {
                    NotesIcon.icon(DimensUtils.painterResource(R.drawable.ic_copy_24dp, composerParams), null, null, NullableSerializers.stringResource(2131100461, composerParams), composerParams, 56, 4);
                }
                return Unit.INSTANCE;
            case 1:
                if ((((Number) flags).intValue() & 11) == 2 && composerParams.isSkipping()) {
                    composerParams.skipToGroupEnd();
                } else {
                    NotesIcon.icon(DimensUtils.painterResource(R.drawable.ic_share_24dp, composerParams), null, null, NullableSerializers.stringResource(2131100461, composerParams), composerParams, 56, 4);
                }
                return Unit.INSTANCE;
            case 2:
                if ((((Number) flags).intValue() & 11) == 2 && composerParams.isSkipping()) {
                    composerParams.skipToGroupEnd();
                } else {
                    NotesIcon.icon(DimensUtils.painterResource(R.drawable.ic_bookmark_24dp, composerParams), null, null, NullableSerializers.stringResource(2131100461, composerParams), composerParams, 56, 4);
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) flags).intValue() & 11) == 2 && composerParams.isSkipping()) {
                    composerParams.skipToGroupEnd();
                } else {
                    // Any variant other than 0, 1 or 2 lands here: the library-delete icon with an
                    // empty description, 0L, and 12 instead of 4 as the last argument.
                    NotesIcon.icon(DimensUtils.painterResource(R.drawable.ic_library_delete_24dp, composerParams), "", null, 0L, composerParams, 56, 12);
                }
                return Unit.INSTANCE;
        }
    }
}
