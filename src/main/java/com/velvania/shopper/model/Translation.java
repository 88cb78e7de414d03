/*
 * Immutable generic holder of twelve values of one type T: eleven under short keys plus default_.
 * All are assigned once in the constructor and exposed through getters.
 */
package com.velvania.shopper.model;

public final class Translation<T> {
    private final T tr;
    private final T en;
    private final T az;
    private final T ar;
    private final T ru;
    private final T de;
    private final T ka;
    private final T fr;
    private final T ku;
    private final T uz;
    private final T mn;
    private final T default_;

    /**
     * All twelve parameters share type T, so the compiler cannot catch swapped arguments. Callers
     * must pass them in exactly this order, with default_ last. Null arguments are stored as
     * given.
     */
    public Translation(T tr, T en, T az, T ar, T ru, T de, T ka, T fr, T ku, T uz, T mn, T default_) {
        this.tr = tr;
        this.en = en;
        this.az = az;
        this.ar = ar;
        this.ru = ru;
        this.de = de;
        this.ka = ka;
        this.fr = fr;
        this.ku = ku;
        this.uz = uz;
        this.mn = mn;
        this.default_ = default_;
    }

    public final T getAr() {
        return this.ar;
    }

    public final T getAz() {
        return this.az;
    }

    public final T getDe() {
        return this.de;
    }

    public final T getDefault() {
        return this.default_;
    }

    public final T getEn() {
        return this.en;
    }

    public final T getFr() {
        return this.fr;
    }

    public final T getKa() {
        return this.ka;
    }

    public final T getKu() {
        return this.ku;
    }

    public final T getMn() {
        return this.mn;
    }

    public final T getRu() {
        return this.ru;
    }

    public final T getTr() {
        return this.tr;
    }

    public final T getUz() {
        return this.uz;
    }

    /**
     * Prints only ten of the values; ru and default_ do not appear in the text.
     */
    @Override
    public String toString() {
        return "tr : " + tr + "\n en : " + en + "\n az :" + az + "\n ar : " + ar + "\n de : " + de + "\n ka : " + ka + " \n fr : " + fr + " \n ku : " + ku + " \n uz : " + uz + " \n mn : " + mn;
    }
}
