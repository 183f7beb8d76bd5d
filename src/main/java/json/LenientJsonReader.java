package json;

public final class LenientJsonReader extends a2.y_2 {
    @Override
    public final byte D() {
        // D only peeks: b is moved onto the next significant character but not past it.
        int skipWhitespace = G();
        String str = this.d;
        if (skipWhitespace >= str.length() || skipWhitespace == -1) {
            return 10;
        }
        this.b = skipWhitespace;
        return LoadEditorCoroutine.tokenClass(str.charAt(skipWhitespace));
    }

    // Skips whitespace, line comments and block comments; returns the new position
    @Override
    public final int G() {
        // A position of -1 is returned unchanged, so end of input persists across calls.
        int i = this.b;
        if (i == -1) {
            return i;
        }
        while (true) {
            String str = this.d;
            if (i >= str.length()) {
                break;
            }
            char charAt = str.charAt(i);
            // Spaces, newlines, carriage returns and tabs fall through to i++. Any other character
            // except '/' stops the scan, so G returns its position. For example, "  \t{" scanned
            // from 0 returns 3.
            if (charAt != ' ') {
                if (charAt != '\n') {
                    if (charAt != '\r') {
                        if (charAt != '\t') {
                            if (charAt != '/') {
                                break;
                            }
                            // A '/' that is the last character, or that is followed by neither '*'
                            // nor '/', is left in place as a real token.
                            int nextIndex = i + 1;
                            if (nextIndex >= str.length()) {
                                break;
                            }
                            char charAt2 = str.charAt(nextIndex);
                            if (charAt2 != '*') {
                                if (charAt2 != '/') {
                                    break;
                                }
                                int commentStart = i + 2;
                                // For //, the scan moves to B0's result and the i++ below then
                                // steps one past it; a result of -1 moves the scan to the end of
                                // the string instead.
                                int lineEnd = N4.g_2.B0(str, '\n', commentStart, false, 4);
                                if (lineEnd == -1) {
                                    i = str.length();
                                    continue;
                                } else {
                                    i = lineEnd;
                                }
                            } else {
                                int commentEnd = N4.g_2.C0(str, "*/", i + 2, false, 4);
                                if (commentEnd != -1) {
                                    i = commentEnd + 2;
                                    continue;
                                } else {
                                    this.b = str.length();
                                    s(this, "Expected end of the block comment: \"*/\", but had EOF instead", 0, null, 6);
                                    throw null;
                                }
                            }
                        }
                    }
                }
            }
            i++;
        }
        this.b = i;
        return i;
    }

    @Override
    public final boolean c() {
        int skipWhitespace = G();
        String str = this.d;
        if (skipWhitespace >= str.length() || skipWhitespace == -1) {
            return false;
        }
        // The answer is w's result for the next significant character; b stays on that character.
        return w(str.charAt(skipWhitespace));
    }

    public LenientJsonReader(String str) {
        super(str);
    }

    @Override
    public final byte f() {
        int skipWhitespace = G();
        String str = this.d;
        if (skipWhitespace >= str.length() || skipWhitespace == -1) {
            return 10;
        }
        // Unlike D, f consumes the character: b ends one past the character whose token class it
        // returns.
        this.b = skipWhitespace + 1;
        return LoadEditorCoroutine.tokenClass(str.charAt(skipWhitespace));
    }

    @Override
    public final void h(char c) {
        int skipWhitespace = G();
        String str = this.d;
        if (skipWhitespace >= str.length() || skipWhitespace == -1) {
            // At end of input, b is set to -1 before K is called with the expected character.
            this.b = -1;
            K(c);
            throw null;
        }
        int i = skipWhitespace + 1;
        // b moves past the character before the comparison, so on a mismatch it already points
        // beyond the wrong character when K runs.
        this.b = i;
        char charAt = str.charAt(skipWhitespace);
        if (charAt != c) {
            K(c);
            throw null;
        }
    }
}
