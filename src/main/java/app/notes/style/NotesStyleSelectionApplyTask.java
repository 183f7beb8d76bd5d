package app.notes.style;

import kotlinx.coroutines.CoroutineScope;

import android.content.SharedPreferences;

import kotlin.coroutines.Continuation;

import com.gv.notes.notes.data.NotesStyle;
import com.gv.notes.settings.ui.notes.NotesStyleSettingsFragment;

import kotlin.jvm.functions.Function2;

import kotlinx.serialization.json.Json;

import java.util.HashSet;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body that resets parts of the notes style for the chosen groups: 0 is the non-color
 * settings, 1 the light colors, and 2 the dark colors.
 */
public final class NotesStyleSelectionApplyTask extends SuspendLambda implements Function2 {
    public final HashSet colors;
    public final NotesStyleSettingsFragment fragment;

    public NotesStyleSelectionApplyTask(HashSet hashSet, NotesStyleSettingsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.colors = hashSet;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotesStyleSelectionApplyTask(colors, fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotesStyleSelectionApplyTask coroutine = (NotesStyleSelectionApplyTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);


							// Any three-element set counts as a full reset, whatever its members.
							// An empty set matches no branch and the loop does nothing, so nothing
							// is written.
							HashSet hashSet = this.colors;


							// Every group selected: reset the whole style to its defaults
							if (hashSet.size() == 3) {

								NotesStyleSettingsFragment notesStyleSettings = fragment;

								// Mask 131071 is 0x1FFFF. With every bit set, every field takes
								// its default, and the nulls and zeros passed are ignored.
								NotesStyle newStyle = new NotesStyle(null, null, null, null, null, null, 0.0f, 0.0f, 0, 0.0f, null, false, 0, 0, null, 131071);
								// The in-memory override gets the night-mode-converted copy, while
								// the preference stores newStyle unconverted.
								notesStyleSettings.overrideStyle = notesStyleSettings.isNightMode ? newStyle
										.toLightStyle() : newStyle
										.toDarkStyle();
								SharedPreferences.Editor edit = notesStyleSettings.getPreferences()
										.edit();

								Json jsonCodec = notesStyleSettings.getJson();

								// apply() updates the in-memory preferences at once and writes to
								// disk in the background, so a failed write is not reported here.
								edit.putString("notesStyle", jsonCodec.encodeToString(NotesStyle.Companion.serializer(), newStyle))
										.apply();


					// Both color groups selected: reset all colors, keep the other settings
					} else if (hashSet.size() == 2 && hashSet.contains(new Integer(1)) && hashSet
			.contains(new Integer(2))) {

						NotesStyleSettingsFragment notesStyleSettings = fragment;


						NotesStyle currentStyle = notesStyleSettings.loadNotesStyle();
						NotesStyle newStyle = new NotesStyle(null, null, null, null, null, null, currentStyle.pinIconSize, currentStyle.internalMargins, currentStyle.textAlignment, currentStyle.textSize, currentStyle.dateFormat, currentStyle.dateVisibility, currentStyle.textMaxLines, currentStyle.dateType, currentStyle.fontFamily, 32895);

						notesStyleSettings.overrideStyle = notesStyleSettings.isNightMode ? newStyle
								.toLightStyle() : newStyle
								.toDarkStyle();
						SharedPreferences.Editor edit2 = notesStyleSettings.getPreferences().edit();

						Json jsonCodec2 = notesStyleSettings.getJson();
						edit2.putString("notesStyle", jsonCodec2.encodeToString(NotesStyle.Companion.serializer(), newStyle))
								.apply();

					}else {
						// Reached for a single group or for any pair other than {1, 2}. Each group
						// is applied in turn, and each case reads the style again through
						// loadNotesStyle(). HashSet order is unspecified, so for a pair such as
						// {0, 1} the order of the two writes is not fixed.
						Iterator it = hashSet.iterator();
						while (it.hasNext()) {
							Number number = (Number) it.next();
							switch (number.intValue()) {
								case 0:

									// Keep the colors, reset everything else
									NotesStyleSettingsFragment notesStyleSettings = fragment;


									NotesStyle currentStyle = notesStyleSettings.loadNotesStyle();
									// Mask 131008 is 0x1FFC0. Bits 0 to 5 are clear, so the six
									// colors are taken from currentStyle and every later field
									// falls back to its default.
									NotesStyle newStyle = new NotesStyle(currentStyle.backgroundColor, currentStyle.selModeBackgroundColor, currentStyle.textColor, currentStyle.dateColor, currentStyle.folderIconColor, currentStyle.pinIconColor, 0.0f, 0.0f, 0, 0.0f, null, false, 0, 0, null, 131008);

									notesStyleSettings.overrideStyle = notesStyleSettings.isNightMode ? newStyle
											.toLightStyle() : newStyle
											.toDarkStyle();
									SharedPreferences.Editor edit3 = notesStyleSettings.getPreferences()
											.edit();

									Json jsonCodec3 = notesStyleSettings.getJson();
									edit3.putString("notesStyle", jsonCodec3.encodeToString(NotesStyle.Companion.serializer(), newStyle))
											.apply();

								break;
								case 1:

									// Reset only the light variant of every color
									NotesStyleSettingsFragment notesStyleSettings2 = fragment;


									NotesStyle currentStyle2 = notesStyleSettings2.loadNotesStyle();
									// An all-default style, read only for its default light
									// colors.
									NotesStyle newStyle2 = new NotesStyle(null, null, null, null, null, null, 0.0f, 0.0f, 0, 0.0f, null, false, 0, 0, null, 131071);

									int i = newStyle2.backgroundColor.lightColor;
									// Color.copy with mask 2 keeps the source darkColor, so only
									// lightColor takes the default.
									NotesStyle.Color backgroundColor = NotesStyle.Color.copy(currentStyle2.backgroundColor, i, 0, 2);
									int i2 = newStyle2.selModeBackgroundColor.lightColor;
									NotesStyle.Color selModeBackgroundColor = NotesStyle.Color.copy(currentStyle2.selModeBackgroundColor, i2, 0, 2);
									int i3 = newStyle2.textColor.lightColor;
									NotesStyle.Color textColor = NotesStyle.Color.copy(currentStyle2.textColor, i3, 0, 2);
									int i4 = newStyle2.dateColor.lightColor;
									NotesStyle.Color dateColor = NotesStyle.Color.copy(currentStyle2.dateColor, i4, 0, 2);
									int i5 = newStyle2.folderIconColor.lightColor;
									NotesStyle.Color folderIconColor = NotesStyle.Color.copy(currentStyle2.folderIconColor, i5, 0, 2);
									int i6 = newStyle2.pinIconColor.lightColor;
									// Every non-color field is passed from currentStyle2
									// explicitly, so only the light colors differ from the stored
									// style.
									NotesStyle newStyle24 = NotesStyle.copy(currentStyle2, backgroundColor, selModeBackgroundColor, textColor, dateColor, folderIconColor, NotesStyle.Color.copy(currentStyle2.pinIconColor, i6, 0, 2), currentStyle2.pinIconSize, currentStyle2.internalMargins, currentStyle2.textAlignment, currentStyle2.textSize, currentStyle2.dateFormat, currentStyle2.dateVisibility, currentStyle2.textMaxLines, currentStyle2.dateType, currentStyle2.fontFamily);
									notesStyleSettings2.overrideStyle = notesStyleSettings2.isNightMode ? newStyle24
											.toLightStyle() : newStyle24
											.toDarkStyle();
									SharedPreferences.Editor edit32 = notesStyleSettings2.getPreferences()
											.edit();

									Json jsonCodec32 = notesStyleSettings2.getJson();
									edit32.putString("notesStyle", jsonCodec32.encodeToString(NotesStyle.Companion.serializer(), newStyle24))
											.apply();

								break;
								case 2:

									// Reset only the dark variant of every color
									NotesStyleSettingsFragment notesStyleSettings3 = fragment;


									NotesStyle currentStyle3 = notesStyleSettings3.loadNotesStyle();
									// An all-default style, read only for its default dark colors.
									NotesStyle newStyle3 = new NotesStyle(null, null, null, null, null, null, 0.0f, 0.0f, 0, 0.0f, null, false, 0, 0, null, 131071);

									int i7 = newStyle3.backgroundColor.darkColor;
									// Color.copy with mask 1 keeps the source lightColor, so only
									// darkColor takes the default.
									NotesStyle.Color backgroundColor2 = NotesStyle.Color.copy(currentStyle3.backgroundColor, 0, i7, 1);
									int i8 = newStyle3.selModeBackgroundColor.darkColor;
									NotesStyle.Color selModeBackgroundColor2 = NotesStyle.Color.copy(currentStyle3.selModeBackgroundColor, 0, i8, 1);
									int i9 = newStyle3.textColor.darkColor;
									NotesStyle.Color textColor2 = NotesStyle.Color.copy(currentStyle3.textColor, 0, i9, 1);
									int i10 = newStyle3.dateColor.darkColor;
									NotesStyle.Color dateColor2 = NotesStyle.Color.copy(currentStyle3.dateColor, 0, i10, 1);
									int i11 = newStyle3.folderIconColor.darkColor;
									NotesStyle.Color folderIconColor2 = NotesStyle.Color.copy(currentStyle3.folderIconColor, 0, i11, 1);
									int i12 = newStyle3.pinIconColor.darkColor;
									NotesStyle newStyle22 = NotesStyle.copy(currentStyle3, backgroundColor2, selModeBackgroundColor2, textColor2, dateColor2, folderIconColor2, NotesStyle.Color.copy(currentStyle3.pinIconColor, 0, i12, 1), currentStyle3.pinIconSize, currentStyle3.internalMargins, currentStyle3.textAlignment, currentStyle3.textSize, currentStyle3.dateFormat, currentStyle3.dateVisibility, currentStyle3.textMaxLines, currentStyle3.dateType, currentStyle3.fontFamily);
									notesStyleSettings3.overrideStyle = notesStyleSettings3.isNightMode ? newStyle22
											.toLightStyle() : newStyle22
											.toDarkStyle();
									SharedPreferences.Editor edit22 = notesStyleSettings3.getPreferences()
											.edit();

									Json jsonCodec22 = notesStyleSettings3.getJson();

									edit22.putString("notesStyle", jsonCodec22.encodeToString(NotesStyle.Companion.serializer(), newStyle22))
											.apply();

							}
						} 

				}

        return Unit.INSTANCE;
    }
}
