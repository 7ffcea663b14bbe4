package c.u.b;

/** Stand-in for RecyclerView's DefaultItemAnimator (obfuscated c.u.b.c_2): the list shows changes at once. */
public class c_2 {
}
