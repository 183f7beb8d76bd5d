/*
 * Coroutine body that resets parts of the notes style to defaults according to a set of selected
 * group numbers. invokeSuspend picks one of three paths from the set's contents. A three-member
 * set resets the whole style, exactly {1, 2} resets all colors, and anything else is handled
 * member by member: 0 keeps the colors and resets the rest, 1 resets light colors, and 2 resets
 * dark colors. Every path ends the same way: the fragment's overrideStyle gets a light or dark
 * variant of the new style, and the full style is JSON-encoded under notesStyle in the fragment's
 * preferences.
 */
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

public final class NotesStyleSelectionApplyTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selected group numbers as boxed integers; the per-member loop reads each one as a Number.
     */
    public final HashSet colors;
    public final NotesStyleSettingsFragment fragment;

    public NotesStyleSelectionApplyTask(HashSet hashSet, NotesStyleSettingsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.colors = hashSet;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new task shares this set instance, and nothing here modifies it.
        return new NotesStyleSelectionApplyTask(colors, fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body synchronously and returns Unit; the scope argument is cast but not used.
        NotesStyleSelectionApplyTask coroutine = (NotesStyleSelectionApplyTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);


							// The size test comes first and counts members only, so any
							// three-member set takes the full reset whichever numbers it holds.
							HashSet hashSet = this.colors;


							// Every group selected: reset the whole style to its defaults
							if (hashSet.size() == 3) {

								NotesStyleSettingsFragment notesStyleSettings = fragment;

								// The constructor without arguments gives every field
								// its default.
								NotesStyle newStyle = new NotesStyle();
								// isNightMode true stores the light variant and false the dark
								// one; the unsplit newStyle is what gets persisted below.
								notesStyleSettings.overrideStyle = notesStyleSettings.isNightMode ? newStyle
										.toLightStyle() : newStyle
										.toDarkStyle();
								SharedPreferences.Editor edit = notesStyleSettings.getPreferences()
										.edit();

								Json jsonCodec = notesStyleSettings.getJson();

								// apply() updates the in-memory preferences at once and writes to
								// disk in the background, without reporting failure.
								edit.putString("notesStyle", jsonCodec.encodeToString(NotesStyle.Companion.serializer(), newStyle))
										.apply();


					// Both color groups selected: reset all colors, keep the other settings
					} else if (hashSet.size() == 2 && hashSet.contains(new Integer(1)) && hashSet
			.contains(new Integer(2))) {

						// Reached only when the set holds exactly 1 and 2. new Integer(1) matches
						// a stored 1 because HashSet compares members by equals and hashCode.
						NotesStyleSettingsFragment notesStyleSettings = fragment;


						// The base is loadNotesStyle(), not overrideStyle, so an override that was
						// never saved is not carried forward.
						NotesStyle currentStyle = notesStyleSettings.loadNotesStyle();
						NotesStyle newStyle = StyleSidesKt.withDefaultColors(currentStyle);

						notesStyleSettings.overrideStyle = notesStyleSettings.isNightMode ? newStyle
								.toLightStyle() : newStyle
								.toDarkStyle();
						SharedPreferences.Editor edit2 = notesStyleSettings.getPreferences().edit();

						Json jsonCodec2 = notesStyleSettings.getJson();
						edit2.putString("notesStyle", jsonCodec2.encodeToString(NotesStyle.Companion.serializer(), newStyle))
								.apply();

					}else {
						// Members are handled in HashSet iteration order, and each case reloads
						// the style from loadNotesStyle before writing. With {0, 1}, the later
						// case therefore builds on whatever loadNotesStyle returns after the
						// earlier save. Values other than 0, 1 and 2 are skipped, and an empty set
						// writes nothing.
						Iterator it = hashSet.iterator();
						while (it.hasNext()) {
							// A non-numeric member would throw ClassCastException here.
							Number number = (Number) it.next();
							switch (number.intValue()) {
								case 0:

									// Keep the colors, reset everything else
									NotesStyleSettingsFragment notesStyleSettings = fragment;


									NotesStyle currentStyle = notesStyleSettings.loadNotesStyle();
									// withDefaultsButColors: the six
									// colors are taken from currentStyle and every later field
									// falls back to its default.
									NotesStyle newStyle = StyleSidesKt.withDefaultsButColors(currentStyle);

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
									NotesStyle newStyle2 = new NotesStyle();

									// Each of the six colors is rebuilt the same way: light from
									// the defaults, dark from currentStyle2. Example: a stored
									// background of (light L, dark D) with default light L0
									// becomes (L0, D).
									int i = newStyle2.getBackgroundColor().getLightColor();
									// The new Color keeps the source darkColor, so only
									// lightColor takes the default.
									NotesStyle.Color backgroundColor = new NotesStyle.Color(i, currentStyle2.getBackgroundColor().getDarkColor());
									int i2 = newStyle2.getSelModeBackgroundColor().getLightColor();
									NotesStyle.Color selModeBackgroundColor = new NotesStyle.Color(i2, currentStyle2.getSelModeBackgroundColor().getDarkColor());
									int i3 = newStyle2.getTextColor().getLightColor();
									NotesStyle.Color textColor = new NotesStyle.Color(i3, currentStyle2.getTextColor().getDarkColor());
									int i4 = newStyle2.getDateColor().getLightColor();
									NotesStyle.Color dateColor = new NotesStyle.Color(i4, currentStyle2.getDateColor().getDarkColor());
									int i5 = newStyle2.getFolderIconColor().getLightColor();
									NotesStyle.Color folderIconColor = new NotesStyle.Color(i5, currentStyle2.getFolderIconColor().getDarkColor());
									int i6 = newStyle2.getPinIconColor().getLightColor();
									// withColors takes currentStyle2 as the base plus the six
									// rebuilt colors, in the order background, selection
									// background, text, date, folder icon, pin icon.
									NotesStyle newStyle24 = StyleSidesKt.withColors(currentStyle2, backgroundColor, selModeBackgroundColor, textColor, dateColor, folderIconColor, new NotesStyle.Color(i6, currentStyle2.getPinIconColor().getDarkColor()));
									// Same save sequence as the other paths: the variant goes into
									// overrideStyle and the full style into preferences.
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
									NotesStyle newStyle3 = new NotesStyle();

									// Mirror of case 1. Example: a stored (L, D) with default dark
									// D0 becomes (L, D0).
									int i7 = newStyle3.getBackgroundColor().getDarkColor();
									// The new Color keeps the source lightColor, so only
									// darkColor takes the default.
									NotesStyle.Color backgroundColor2 = new NotesStyle.Color(currentStyle3.getBackgroundColor().getLightColor(), i7);
									int i8 = newStyle3.getSelModeBackgroundColor().getDarkColor();
									NotesStyle.Color selModeBackgroundColor2 = new NotesStyle.Color(currentStyle3.getSelModeBackgroundColor().getLightColor(), i8);
									int i9 = newStyle3.getTextColor().getDarkColor();
									NotesStyle.Color textColor2 = new NotesStyle.Color(currentStyle3.getTextColor().getLightColor(), i9);
									int i10 = newStyle3.getDateColor().getDarkColor();
									NotesStyle.Color dateColor2 = new NotesStyle.Color(currentStyle3.getDateColor().getLightColor(), i10);
									int i11 = newStyle3.getFolderIconColor().getDarkColor();
									NotesStyle.Color folderIconColor2 = new NotesStyle.Color(currentStyle3.getFolderIconColor().getLightColor(), i11);
									int i12 = newStyle3.getPinIconColor().getDarkColor();
									NotesStyle newStyle22 = StyleSidesKt.withColors(currentStyle3, backgroundColor2, selModeBackgroundColor2, textColor2, dateColor2, folderIconColor2, new NotesStyle.Color(currentStyle3.getPinIconColor().getLightColor(), i12));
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

        // Returns Unit on every path, including when no branch wrote anything.
        return Unit.INSTANCE;
    }
}
