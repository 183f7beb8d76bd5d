/*
 * Lists thirteen note sort orders and marks them for kotlinx.serialization. Their ordinals run
 * from MOD_DATE_ASC at 0 to PRIORITY at 12. The serializer sits in a Kotlin lazy value in
 * PUBLICATION mode, so concurrent first uses may each build one, but only the first value built is
 * kept.
 */
package notes.model;

import com.gv.notes.notes.data.SortingType$Companion;

@kotlinx.serialization.Serializable
public enum SortingType {
    MOD_DATE_ASC,
    MOD_DATE_DESC,
    CREATION_DATE_ASC,
    CREATION_DATE_DESC,
    TEXT_ASC,
    TEXT_DESC,
    FOLDERS_FIRST_AND_MOD_DATE_ASC,
    FOLDERS_FIRST_AND_MOD_DATE_DESC,
    FOLDERS_FIRST_AND_CREATION_DATE_ASC,
    FOLDERS_FIRST_AND_CREATION_DATE_DESC,
    FOLDERS_FIRST_AND_TITLE_ASC,
    FOLDERS_FIRST_AND_TITLE_DESC,
    PRIORITY;

    /**
     * Created once, when the enum class is initialized.
     */
    public static final SortingType$Companion Companion = new SortingType$Companion();
    /**
     * The enum serializer (serial name com.gv.notes.notes.data.SortingType), built on first use
     * and shared by all constants.
     */
    public static final kotlin.Lazy sortComparator$delegate = kotlin.LazyKt.lazy(
            kotlin.LazyThreadSafetyMode.PUBLICATION,
            () -> kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("com.gv.notes.notes.data.SortingType", values())
    );
}
