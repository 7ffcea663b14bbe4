package d.k.a.a.f0;

/** Stand-in for PictureSelector's PictureSelectorUIStyle (obfuscated d.k.a.a.f0.a): style values the app sets. */
public class a {
    public boolean b, c, d;
    public int[] q, z, G;
    public int a, e, f, g, h, i, j, k, l, m, n, o, p, r, s, t, u, v, w, x, y;
    public int A, B, C, D, E, F, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z, a0, b0, c0;
}
