/*
 * Implements the Spring interface as a damped mass-spring curve. It keeps one mutable solver
 * object per instance that every call reuses. The constructor checks the damping ratio and
 * stiffness, then stores the square root of stiffness as the solver's angular frequency. Position
 * and velocity calls first store the target in the solver's mass field, then unpack one long from
 * computeValue. The duration estimate does not use computeValue: it solves the characteristic
 * equation itself and searches for the time at which the mass-scaled offset settles to magnitude
 * 1.
 */
package physics;

import app.ui.notes.CheckItemBinding;

public final class DampedSpring implements Spring {
    /**
     * Used only by getDurationNanos, which divides offset and velocity by it; a mass of zero makes
     * those scaled values infinite or NaN.
     */
    public final float mass;
    /**
     * getPosition and getVelocity overwrite this object's mass field on every call, so its state
     * depends on the most recent call.
     */
    public final NoteEditorState solver;

    public DampedSpring(float dampingRatio, float stiffness, float mass) {
        this.mass = mass;
        NoteEditorState state = new NoteEditorState();
        state.mass = 1.0f;
        double sqrt = Math.sqrt(50.0f);
        state.angularFrequency = sqrt;
        state.dampingRatio = 1.0f;
        // The defaults above are written before the checks, but a rejected argument throws before
        // the state is stored in this.solver.
        if (dampingRatio < 0.0f) {
            throw new IllegalArgumentException("Damping ratio must be non-negative");
        }
        state.dampingRatio = dampingRatio;
        state.initialized = false;
        float defaultStiffness = (float) (sqrt * sqrt);
        if (stiffness <= 0.0f) {
            throw new IllegalArgumentException("Spring stiffness constant must be positive.");
        }
        // For example, stiffness 100 gives an angular frequency of 10, which getDurationNanos
        // squares back to 100.
        state.angularFrequency = Math.sqrt(stiffness);
        state.initialized = false;
        this.solver = state;
    }

    @Override // physics.Spring
    public final float getPosition(long timeNanos, float initialValue, float targetValue, float initialVelocity) {
        // Integer division drops sub-millisecond time, so any value under 1,000,000 ns is
        // evaluated at 0 ms.
        long timeMillis = timeNanos / 1000000;
        NoteEditorState noteEditorState = this.solver;
        // The target reaches computeValue through the solver's mass field, so this store must come
        // before the call.
        noteEditorState.mass = targetValue;
        // computeValue packs two floats into one long; masking keeps the low 32 bits, which hold
        // the position.
        return Float.intBitsToFloat((int) (noteEditorState.computeValue(initialValue, initialVelocity, timeMillis) & 4294967295L));
    }

    @Override // physics.Spring
    public final float getVelocity(long timeNanos, float initialValue, float targetValue, float initialVelocity) {
        long timeMillis = timeNanos / 1000000;
        NoteEditorState noteEditorState = this.solver;
        noteEditorState.mass = targetValue;
        // The shift moves the high 32 bits, which hold the velocity, into the low half for the int
        // cast.
        return Float.intBitsToFloat((int) (noteEditorState.computeValue(initialValue, initialVelocity, timeMillis) >> 32));
    }

    @Override // physics.Spring
    public final float getStartVelocity(float initialValue, float targetValue, float initialVelocity) {
        return 0.0f;
    }

    // Estimates how long the spring takes to come to rest, in nanoseconds.
    @Override // physics.Spring
    public final long getDurationNanos(float initialValue, float targetValue, float initialVelocity) {
        NoteEditorState noteEditorState = this.solver;
        double angularFrequency = noteEditorState.angularFrequency;
        float stiffness = (float) (angularFrequency * angularFrequency);
        float dampingRatio = noteEditorState.dampingRatio;
        float mass = this.mass;
        // The settle threshold of 1 below is in these scaled units; for example, an offset of 200
        // with mass 2 is treated as 100.
        float scaledDisplacement = (initialValue - targetValue) / mass;
        float scaledVelocity = initialVelocity / mass;
        long durationMillis;
        if (dampingRatio == 0.0f) {
            // An undamped spring never settles, so a very large millisecond count is used;
            // multiplied by 1,000,000 at the end, it stays just below Long.MAX_VALUE.
            durationMillis = 9223372036854L;
        } else {
            double springConstant = stiffness;
            double damping = dampingRatio;
            double velocity = scaledVelocity;
            double displacement = scaledDisplacement;
            // Newton's method below solves x(t) = -delta; flipping the sign of delta makes the
            // search aim at +1 instead of -1.
            double delta = 1.0d;
            // These are the roots of s^2 + b s + k = 0 with b = 2 * dampingRatio * sqrt(k).
            // Example: k 100 and ratio 0.5 give b 10, discriminant -300, and roots -5 ± 8.66i.
            double linearCoefficient = damping * 2.0d * Math.sqrt(springConstant);
            double discriminant = linearCoefficient * linearCoefficient - springConstant * 4.0d;
            double negatedCoefficient = -linearCoefficient;
            Complex firstRoot;
            if (discriminant < 0.0d) {
                firstRoot = new Complex(0.0d, Math.sqrt(Math.abs(discriminant)));
            } else {
                firstRoot = new Complex(Math.sqrt(discriminant), 0.0d);
            }
            firstRoot.real = (firstRoot.real + negatedCoefficient) * 0.5d;
            firstRoot.imaginary *= 0.5d;
            Complex secondRoot;
            if (discriminant < 0.0d) {
                secondRoot = new Complex(0.0d, Math.sqrt(Math.abs(discriminant)));
            } else {
                secondRoot = new Complex(Math.sqrt(discriminant), 0.0d);
            }
            double secondReal = secondRoot.real;
            double sign = -1;
            double secondImaginary = secondRoot.imaginary * sign;
            secondRoot.real = (secondReal * sign + negatedCoefficient) * 0.5d;
            secondRoot.imaginary = secondImaginary * 0.5d;
            if (displacement == 0.0d && velocity == 0.0d) {
                durationMillis = 0L;
            } else {
                // Mirroring a negative offset into a positive one lets every branch work with
                // absDisplacement; the velocity is negated to match.
                if (displacement < 0.0d) {
                    velocity = -velocity;
                }
                double absDisplacement = Math.abs(displacement);
                double time;
                if (damping > 1.0d) {
                    // Overdamped
                    double r1 = firstRoot.real;
                    double r2 = secondRoot.real;
                    double rootGap = r1 - r2;
                    // c1 and c2 weight e^(r1 t) and e^(r2 t) so that their sum equals the offset
                    // at t = 0 and their slope equals the velocity.
                    double c2 = (r1 * absDisplacement - velocity) / rootGap;
                    double c1 = absDisplacement - c2;
                    // The starting guess is the later of the two times at which each term alone
                    // decays to delta; an infinite or NaN time is ignored.
                    time = Math.log(Math.abs(delta / c1)) / r1;
                    double time2 = Math.log(Math.abs(delta / c2)) / r2;
                    if (Double.isInfinite(time) || Double.isNaN(time)) {
                        time = time2;
                    } else if (!Double.isInfinite(time2) && !Double.isNaN(time2)) {
                        time = Math.max(time, time2);
                    }
                    double c1TimesR1 = c1 * r1;
                    // This is the time at which the slope c1 r1 e^(r1 t) + c2 r2 e^(r2 t) is zero;
                    // a NaN or non-positive value means there is no turning point ahead.
                    double inflectionTime = Math.log(c1TimesR1 / (-c2 * r2)) / (r2 - r1);
                    if (!Double.isNaN(inflectionTime) && !(inflectionTime <= 0.0d)) {
                        if (inflectionTime > 0.0d) {
                            double firstPart = Math.exp(r1 * inflectionTime) * c1;
                            // If the value at the turning point stays above -delta, the search
                            // aims at +delta and, when c2 > 0 and c1 < 0, restarts from time 0.
                            // Otherwise the guess moves to the inflection point, where the second
                            // derivative is zero.
                            if (-(Math.exp(inflectionTime * r2) * c2 + firstPart) < delta) {
                                if (c2 > 0.0d && c1 < 0.0d) {
                                    time = 0.0d;
                                }
                                delta = -delta;
                            } else {
                                time = Math.log(-(c2 * r2 * r2) / (c1TimesR1 * r1)) / rootGap;
                            }
                        } else {
                            time = Math.log(-(c2 * r2 * r2) / (c1TimesR1 * r1)) / rootGap;
                        }
                    } else {
                        delta = -delta;
                    }
                    double firstSlope = Math.exp(r1 * time) * c1TimesR1;
                    double c2TimesR2 = c2 * r2;
                    // Newton's method is skipped when the slope at the guess is below 0.0001 in
                    // magnitude. Otherwise it stops once a step moves time by at most 0.001 s, or
                    // after 100 steps.
                    if (!(Math.abs(Math.exp(r2 * time) * c2TimesR2 + firstSlope) < 0.0001d)) {
                        int iterations = 0;
                        double change = Double.MAX_VALUE;
                        while (change > 0.001d && iterations < 100) {
                            iterations++;
                            double firstExponent = r1 * time;
                            double firstTerm = Math.exp(firstExponent) * c1;
                            double secondExponent = r2 * time;
                            double value = Math.exp(secondExponent) * c2 + firstTerm + delta;
                            double firstDerivative = Math.exp(firstExponent) * c1TimesR1;
                            double next = time - value / (Math.exp(secondExponent) * c2TimesR2 + firstDerivative);
                            change = Math.abs(time - next);
                            time = next;
                        }
                    }
                } else if (damping < 1.0d) {
                    // Underdamped
                    double r = firstRoot.real;
                    double scaledSine = (velocity - r * absDisplacement) / firstRoot.imaginary;
                    // The envelope amplitude is sqrt(B^2 + absDisplacement^2), and time is when
                    // amplitude * e^(r t) reaches delta. Example: k 100, ratio 0.5, offset 100 and
                    // velocity 0 give r -5, B 57.7, amplitude 115.5, and time ln(1/115.5)/-5,
                    // about 0.95 s.
                    time = Math.log(delta / Math.sqrt(scaledSine * scaledSine + absDisplacement * absDisplacement)) / r;
                } else {
                    // Critically damped
                    double r = firstRoot.real;
                    double rDisplacement = r * absDisplacement;
                    // The curve is x(t) = (absDisplacement + c2 t) e^(r t), with c2 chosen so the
                    // initial slope equals the velocity.
                    double c2 = velocity - rDisplacement;
                    time = Math.log(Math.abs(delta / absDisplacement)) / r;
                    double estimate;
                    double logRatio = estimate = Math.log(Math.abs(delta / c2));
                    // Six fixed-point steps approximate the time at which the c2 t e^(r t) term
                    // alone reaches delta.
                    for (int i = 0; i < 6; i++) {
                        estimate = logRatio - Math.log(Math.abs(estimate / r));
                    }
                    double time2 = estimate / r;
                    if (Double.isInfinite(time) || Double.isNaN(time)) {
                        time = time2;
                    } else if (!Double.isInfinite(time2) && !Double.isNaN(time2)) {
                        time = Math.max(time, time2);
                    }
                    // This is the time at which the slope e^(r t)(c2 + r(absDisplacement + c2 t))
                    // is zero, followed by the curve's value there.
                    double inflectionTime = -(rDisplacement + c2) / (r * c2);
                    double inflectionExponent = r * inflectionTime;
                    double displacementPart = Math.exp(inflectionExponent) * absDisplacement;
                    double inflectionValue = Math.exp(inflectionExponent) * (c2 * inflectionTime) + displacementPart;
                    if (!Double.isNaN(inflectionTime) && !(inflectionTime <= 0.0d)) {
                        if (!(inflectionTime > 0.0d) || !(-inflectionValue < delta)) {
                            // When the turning point reaches -delta, the guess moves to the
                            // inflection point -2/r - absDisplacement/c2; otherwise the target
                            // flips to +delta.
                            time = -(2.0d / r) - absDisplacement / c2;
                        } else {
                            if (c2 < 0.0d && absDisplacement > 0.0d) {
                                time = 0.0d;
                            }
                            delta = -delta;
                        }
                    } else {
                        delta = -delta;
                    }
                    int iterations = 0;
                    double change = Double.MAX_VALUE;
                    while (change > 0.001d && iterations < 100) {
                        iterations++;
                        double exponent = r * time;
                        // This is a Newton step on (c2 t + absDisplacement) e^(r t) + delta, using
                        // the derivative e^(r t)((r t + 1) c2 + r absDisplacement).
                        double next = time
                                - (Math.exp(exponent) * (c2 * time + absDisplacement) + delta) / (Math.exp(exponent) * ((exponent + 1) * c2 + rDisplacement));
                        change = Math.abs(time - next);
                        time = next;
                    }
                }
                // Seconds are truncated to whole milliseconds, and a NaN time casts to 0.
                durationMillis = (long) (time * 1000.0d);
            }
        }
        return durationMillis * 1000000L;
    }

    @Override // physics.Spring
    public final AnimationWrapper createAnimationState(AnimationState animationState) {
        return new CheckItemBinding(this);
    }
}
