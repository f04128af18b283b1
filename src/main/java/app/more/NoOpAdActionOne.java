package app.more;

import ob.j_2;

/**
 * Stateless, so every ad row shares the single INSTANCE.
 */
public final class NoOpAdActionOne extends j_2 implements nb.a_2 {
    public static final NoOpAdActionOne INSTANCE;

    @Override
    public final Object b() {
        return db.j_2.a;
    }

    public NoOpAdActionOne() {
        super(0);
    }

    static {
        INSTANCE = new NoOpAdActionOne();
    }
}
