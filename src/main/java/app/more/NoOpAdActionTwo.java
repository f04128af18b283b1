package app.more;

import ob.j_2;

/**
 * Stateless, so every ad row shares the single INSTANCE.
 */
public final class NoOpAdActionTwo extends j_2 implements nb.a_2 {
    public static final NoOpAdActionTwo INSTANCE;

    @Override
    public final Object b() {
        return db.j_2.a;
    }

    public NoOpAdActionTwo() {
        super(0);
    }

    static {
        INSTANCE = new NoOpAdActionTwo();
    }
}
