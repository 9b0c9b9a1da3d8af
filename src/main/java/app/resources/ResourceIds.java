/*
 * Holds data only: named int constants that are small positions from 0 to 73, then named int
 * arrays of large int values. There are no methods and no instances. A caller reads one value by
 * indexing an array with a position constant; for example, j8[D9] gives the last of j8's 74
 * entries. The class itself records no link between a given constant and a given array. The arrays
 * are built once, in the order written, when the class initialises, and nothing in this class
 * changes them afterwards.
 */
package app.resources;

/**
 * Styleable attribute arrays and the index constants into them.
 */
public abstract class ResourceIds
{
    /**
     * Constants are declared in name order (digits and uppercase before lowercase), not by value,
     * so one numeric run is scattered across the file. Here A0 = 3, while the values 0, 1 and 2
     * before it among the ...0 names sit much lower, at x0, y0 and z0. Each is a compile-time
     * constant, so other classes copy the literal when they are compiled. Changing a number here
     * without recompiling them leaves them reading the old position.
     */
    public static final int A0 = 3;
    /**
     * A1 to N1 carry on a run that begins near the end of the file: c1 = 0, d1 = 1 and so on to z1
     * = 23, then A1 = 24 up to N1 = 37. Because uppercase sorts first, the high end of this run is
     * listed before its low end.
     */
    public static final int A1 = 24;
    /**
     * A2 and B2 close the run e2 = 0, f2 = 1 … z2 = 21, so the suffix-2 names from e2 through B2
     * cover 0 to 23 with no gap. Filling every position in that range needs an array of at least
     * 24 entries.
     */
    public static final int A2 = 22;
    public static final int A3 = 0;
    public static final int A4 = 2;
    public static final int A5 = 3;
    /**
     * s7 to z7 hold 0 to 7, and A7 through S7 go on from 8 to 26 without a gap, so this run spans
     * 27 consecutive positions. A separate short run, a7 to f7 (4 to 9), reuses some of the same
     * numbers under other names.
     */
    public static final int A7 = 8;
    /**
     * k8 to z8 hold 0 to 15, and A8 through Z8 continue from 16 to 41, one apart each. This gives
     * 42 positions with no gap and no repeat inside the run. The lowercase a8 to g8 form another,
     * irregular run with overlapping values.
     */
    public static final int A8 = 16;
    /**
     * A9 to D9 (70 to 73) continue the lowercase run a9 = 42 … z9 = 69. At 73, D9 is the largest
     * value in the class. Reading position 73 needs an array of at least 74 entries, and j8 has
     * exactly 74, so 73 is its final slot.
     */
    public static final int A9 = 70;
    public static final int B0 = 4;
    public static final int B1 = 25;
    public static final int B2 = 23;
    public static final int B3 = 1;
    public static final int B4 = 3;
    public static final int B5 = 4;
    public static final int B7 = 9;
    public static final int B8 = 17;
    public static final int B9 = 71;
    public static final int C0 = 5;
    public static final int C1 = 26;
    public static final int C3 = 2;
    public static final int C4 = 4;
    public static final int C6 = 0;
    public static final int C7 = 10;
    public static final int C8 = 18;
    public static final int C9 = 72;
    public static final int D0 = 6;
    public static final int D1 = 27;
    public static final int D2 = 0;
    public static final int D3 = 3;
    public static final int D4 = 5;
    public static final int D6 = 1;
    public static final int D7 = 11;
    public static final int D8 = 19;
    public static final int D9 = 73;
    public static final int E0 = 7;
    public static final int E1 = 28;
    public static final int E2 = 1;
    public static final int E4 = 6;
    public static final int E6 = 2;
    public static final int E7 = 12;
    public static final int E8 = 20;
    public static final int F0 = 8;
    public static final int F1 = 29;
    public static final int F4 = 7;
    public static final int F6 = 3;
    public static final int F7 = 13;
    public static final int F8 = 21;
    public static final int F9 = 0;
    /**
     * The single-letter ints G to Z step by one from 0 to 19. Single letters A to F name arrays
     * instead, and among lowercase single letters a to k, u, v and z are arrays while l to t and w
     * to y are ints. The letter of a short name therefore does not reveal its type; only its
     * declaration does.
     */
    public static final int G = 0;
    public static final int G0 = 9;
    public static final int G1 = 30;
    public static final int G3 = 0;
    public static final int G4 = 8;
    public static final int G6 = 4;
    public static final int G7 = 14;
    public static final int G8 = 22;
    public static final int G9 = 1;
    public static final int H = 1;
    public static final int H0 = 10;
    public static final int H1 = 31;
    public static final int H3 = 1;
    public static final int H4 = 9;
    public static final int H6 = 5;
    public static final int H7 = 15;
    public static final int H8 = 23;
    public static final int H9 = 2;
    public static final int I = 2;
    public static final int I0 = 11;
    public static final int I1 = 32;
    public static final int I3 = 2;
    public static final int I6 = 6;
    public static final int I7 = 16;
    public static final int I8 = 24;
    public static final int J = 3;
    public static final int J0 = 12;
    public static final int J1 = 33;
    public static final int J3 = 3;
    public static final int J4 = 0;
    public static final int J6 = 7;
    public static final int J7 = 17;
    public static final int J8 = 25;
    public static final int K = 4;
    public static final int K0 = 13;
    public static final int K1 = 34;
    public static final int K3 = 4;
    public static final int K4 = 1;
    public static final int K6 = 8;
    public static final int K7 = 18;
    public static final int K8 = 26;
    public static final int K9 = 0;
    public static final int L = 5;
    public static final int L0 = 14;
    public static final int L1 = 35;
    public static final int L3 = 5;
    public static final int L4 = 2;
    public static final int L6 = 9;
    public static final int L7 = 19;
    public static final int L8 = 27;
    public static final int L9 = 1;
    public static final int M = 6;
    public static final int M0 = 15;
    public static final int M1 = 36;
    public static final int M3 = 6;
    public static final int M4 = 3;
    public static final int M5 = 0;
    public static final int M7 = 20;
    public static final int M8 = 28;
    public static final int M9 = 2;
    public static final int N = 7;
    public static final int N0 = 16;
    public static final int N1 = 37;
    public static final int N4 = 4;
    public static final int N5 = 1;
    public static final int N7 = 21;
    public static final int N8 = 29;
    public static final int N9 = 3;
    public static final int O = 8;
    public static final int O0 = 17;
    /**
     * N1 is 37 and O1 is 39, so the run c1 … Q1 skips 38. An array read with these names has a
     * slot at position 38 that no constant in this class names. Inserting a name for it would mean
     * choosing 38, not shifting O1, P1 and Q1.
     */
    public static final int O1 = 39;
    public static final int O3 = 0;
    public static final int O4 = 5;
    public static final int O5 = 2;
    public static final int O6 = 2;
    public static final int O7 = 22;
    public static final int O8 = 30;
    public static final int O9 = 4;
    public static final int P = 9;
    public static final int P0 = 18;
    public static final int P1 = 40;
    public static final int P3 = 1;
    public static final int P4 = 6;
    public static final int P5 = 3;
    public static final int P6 = 3;
    public static final int P7 = 23;
    public static final int P8 = 31;
    public static final int P9 = 5;
    public static final int Q = 10;
    public static final int Q0 = 19;
    public static final int Q1 = 41;
    public static final int Q3 = 2;
    public static final int Q4 = 7;
    public static final int Q5 = 4;
    public static final int Q6 = 4;
    public static final int Q7 = 24;
    public static final int Q8 = 32;
    public static final int Q9 = 6;
    public static final int R = 11;
    public static final int R0 = 20;
    public static final int R3 = 3;
    public static final int R4 = 11;
    public static final int R6 = 5;
    public static final int R7 = 25;
    public static final int R8 = 33;
    public static final int R9 = 7;
    public static final int S = 12;
    public static final int S0 = 21;
    public static final int S2 = 0;
    public static final int S3 = 4;
    public static final int S4 = 12;
    public static final int S5 = 0;
    public static final int S6 = 6;
    public static final int S7 = 26;
    public static final int S8 = 34;
    public static final int S9 = 8;
    public static final int T = 13;
    public static final int T0 = 23;
    /**
     * T1, U1 and V1 run 0, 1, 2, and X1 and Y1 restart at 0, 1. Short runs with the same suffix
     * overlap in value, and a number such as 0 is held by many names here. The value alone does
     * not tell these names apart.
     */
    public static final int T1 = 0;
    public static final int T2 = 1;
    public static final int T3 = 5;
    public static final int T5 = 1;
    public static final int T8 = 35;
    public static final int U = 14;
    public static final int U1 = 1;
    public static final int U3 = 6;
    public static final int U4 = 0;
    public static final int U5 = 2;
    public static final int U7 = 0;
    public static final int U8 = 36;
    public static final int V = 15;
    public static final int V1 = 2;
    public static final int V3 = 7;
    public static final int V4 = 1;
    public static final int V5 = 3;
    public static final int V7 = 1;
    public static final int V8 = 37;
    public static final int W = 16;
    public static final int W2 = 0;
    public static final int W3 = 8;
    public static final int W4 = 2;
    public static final int W5 = 4;
    public static final int W6 = 0;
    public static final int W7 = 2;
    public static final int W8 = 38;
    public static final int X = 17;
    public static final int X0 = 3;
    public static final int X1 = 0;
    public static final int X3 = 9;
    public static final int X4 = 3;
    public static final int X5 = 5;
    public static final int X6 = 1;
    public static final int X7 = 3;
    public static final int X8 = 39;
    public static final int Y = 18;
    public static final int Y1 = 1;
    public static final int Y2 = 0;
    public static final int Y3 = 10;
    public static final int Y4 = 4;
    public static final int Y5 = 6;
    public static final int Y6 = 2;
    public static final int Y7 = 4;
    public static final int Y8 = 40;
    public static final int Z = 19;
    public static final int Z0 = 0;
    public static final int Z2 = 1;
    public static final int Z3 = 11;
    public static final int Z4 = 6;
    public static final int Z5 = 7;
    public static final int Z6 = 3;
    public static final int Z7 = 5;
    public static final int Z8 = 41;
    /**
     * a0 is 20 while A0 is 3, and both are ints. Swapping the case therefore compiles without
     * complaint and reads a position 17 slots away. The values 20 to 26 at a0 … g0 follow S0 = 21
     * and T0 = 23 only numerically; nothing here ties the uppercase and lowercase ...0 names
     * together.
     */
    public static final int a0 = 20;
    public static final int a2 = 0;
    public static final int a4 = 12;
    /**
     * S5 to Z5 climb 0 to 7, and a5 repeats 7 before b5, c5 and d5 continue with 8, 9 and 10. Two
     * names with one value read the same slot of any array they index. Renumbering one of them
     * does not move the other.
     */
    public static final int a5 = 7;
    public static final int a6 = 8;
    public static final int a7 = 4;
    public static final int a8 = 6;
    public static final int a9 = 42;
    public static final int b0 = 21;
    public static final int b2 = 1;
    public static final int b4 = 13;
    public static final int b5 = 8;
    public static final int b6 = 9;
    public static final int b7 = 5;
    public static final int b8 = 7;
    public static final int b9 = 43;
    public static final int c0 = 22;
    public static final int c1 = 0;
    public static final int c2 = 2;
    public static final int c4 = 14;
    public static final int c5 = 9;
    public static final int c6 = 10;
    public static final int c7 = 6;
    public static final int c8 = 8;
    public static final int c9 = 44;
    public static final int d0 = 23;
    public static final int d1 = 1;
    public static final int d3 = 0;
    public static final int d4 = 15;
    public static final int d5 = 10;
    public static final int d6 = 11;
    public static final int d7 = 7;
    public static final int d8 = 9;
    public static final int d9 = 45;
    public static final int e0 = 24;
    public static final int e1 = 2;
    public static final int e2 = 0;
    public static final int e3 = 1;
    public static final int e4 = 16;
    public static final int e6 = 12;
    public static final int e7 = 8;
    public static final int e8 = 10;
    public static final int e9 = 46;
    public static final int f0 = 25;
    public static final int f1 = 3;
    public static final int f2 = 1;
    public static final int f3 = 2;
    public static final int f4 = 19;
    public static final int f6 = 13;
    public static final int f7 = 9;
    public static final int f8 = 12;
    public static final int f9 = 47;
    public static final int g0 = 26;
    public static final int g1 = 4;
    public static final int g2 = 2;
    public static final int g4 = 20;
    public static final int g6 = 14;
    /**
     * a8 to g8 climb 6, 7, 8, 9, 10, 12, 14, skipping 11 and 13, and g8 shares 14 with y8 while f8
     * shares 12 with w8. Values cannot be inferred from letter order; each must be read from its
     * own declaration.
     */
    public static final int g8 = 14;
    public static final int g9 = 48;
    public static final int h1 = 5;
    public static final int h2 = 3;
    public static final int h4 = 21;
    public static final int h5 = 0;
    public static final int h6 = 15;
    public static final int h9 = 49;
    public static final int i0 = 1;
    public static final int i1 = 6;
    public static final int i2 = 4;
    public static final int i5 = 1;
    public static final int i8 = 0;
    public static final int i9 = 50;
    public static final int j0 = 2;
    public static final int j1 = 7;
    public static final int j2 = 5;
    public static final int j4 = 0;
    public static final int j9 = 51;
    public static final int k0 = 3;
    public static final int k1 = 8;
    public static final int k2 = 6;
    public static final int k4 = 1;
    public static final int k5 = 0;
    public static final int k8 = 0;
    public static final int k9 = 52;
    /**
     * l through t hold 0 to 8, and w, x and y restart at 0, 1, 2. These one-letter ints sit
     * between two-character names in the file purely because of name ordering.
     */
    public static final int l = 0;
    public static final int l0 = 4;
    public static final int l1 = 9;
    public static final int l2 = 7;
    public static final int l4 = 2;
    public static final int l5 = 1;
    public static final int l8 = 1;
    public static final int l9 = 53;
    public static final int m = 1;
    public static final int m0 = 5;
    public static final int m1 = 10;
    public static final int m2 = 8;
    public static final int m3 = 3;
    public static final int m4 = 3;
    public static final int m8 = 2;
    public static final int m9 = 54;
    public static final int n = 2;
    public static final int n0 = 6;
    public static final int n1 = 11;
    public static final int n2 = 9;
    public static final int n3 = 4;
    public static final int n8 = 3;
    public static final int n9 = 55;
    public static final int o = 3;
    public static final int o0 = 7;
    public static final int o1 = 12;
    public static final int o2 = 10;
    public static final int o3 = 5;
    public static final int o4 = 1;
    public static final int o5 = 0;
    public static final int o7 = 0;
    public static final int o8 = 4;
    public static final int o9 = 56;
    public static final int p = 4;
    public static final int p0 = 8;
    public static final int p1 = 13;
    public static final int p2 = 11;
    public static final int p4 = 2;
    public static final int p5 = 1;
    public static final int p7 = 1;
    public static final int p8 = 5;
    public static final int p9 = 57;
    public static final int q = 5;
    public static final int q0 = 9;
    public static final int q1 = 14;
    public static final int q2 = 12;
    public static final int q4 = 3;
    public static final int q5 = 2;
    public static final int q6 = 0;
    public static final int q7 = 2;
    public static final int q8 = 6;
    public static final int q9 = 58;
    public static final int r = 6;
    public static final int r1 = 15;
    public static final int r2 = 13;
    public static final int r4 = 4;
    public static final int r8 = 7;
    public static final int r9 = 59;
    public static final int s = 7;
    public static final int s1 = 16;
    public static final int s2 = 14;
    public static final int s4 = 5;
    public static final int s5 = 0;
    public static final int s7 = 0;
    public static final int s8 = 8;
    public static final int s9 = 60;
    public static final int t = 8;
    public static final int t0 = 0;
    public static final int t1 = 17;
    public static final int t2 = 15;
    public static final int t4 = 7;
    public static final int t5 = 1;
    public static final int t7 = 1;
    public static final int t8 = 9;
    public static final int t9 = 61;
    public static final int u0 = 1;
    public static final int u1 = 18;
    public static final int u2 = 16;
    public static final int u4 = 8;
    public static final int u5 = 2;
    public static final int u6 = 0;
    public static final int u7 = 2;
    public static final int u8 = 10;
    /**
     * t9 is 61 and u9 is 64, so 62 and 63 have no name among the ...9 constants. Every other step
     * from a9 = 42 up to D9 = 73 is exactly one.
     */
    public static final int u9 = 64;
    public static final int v0 = 2;
    public static final int v1 = 19;
    public static final int v2 = 17;
    public static final int v4 = 9;
    public static final int v7 = 3;
    public static final int v8 = 11;
    public static final int v9 = 65;
    public static final int w = 0;
    public static final int w1 = 20;
    public static final int w2 = 18;
    public static final int w4 = 10;
    public static final int w6 = 0;
    public static final int w7 = 4;
    public static final int w8 = 12;
    public static final int w9 = 66;
    public static final int x = 1;
    public static final int x0 = 0;
    public static final int x1 = 21;
    public static final int x2 = 19;
    public static final int x5 = 0;
    public static final int x7 = 5;
    public static final int x8 = 13;
    public static final int x9 = 67;
    public static final int y = 2;
    public static final int y0 = 1;
    public static final int y1 = 22;
    public static final int y2 = 20;
    public static final int y4 = 0;
    public static final int y5 = 1;
    public static final int y6 = 0;
    public static final int y7 = 6;
    public static final int y8 = 14;
    public static final int y9 = 68;
    public static final int z0 = 2;
    public static final int z1 = 23;
    public static final int z2 = 21;
    public static final int z4 = 1;
    public static final int z5 = 2;
    public static final int z7 = 7;
    public static final int z8 = 15;
    /**
     * z9 is the last constant. None of the array initialisers below refers to any of these names,
     * since each array is built from literals only. Editing a constant therefore changes no array
     * content, only which slot callers read.
     */
    public static final int z9 = 69;

    /**
     * Array initialisers run once, in textual order, during static initialisation. final fixes
     * each reference but not the elements, so a write such as a[0] = 1 would be seen by every
     * reader. a and e agree at positions 0 and 1 (2130968715, 2130968722) but differ from position
     * 2 on, so a position into one does not carry over to the other.
     */
    public static final int[] a = {
            2130968715, 2130968722, 2130968723, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980,
            2130968981, 2130969026, 2130969051, 2130969052, 2130969125, 2130969271, 2130969279, 2130969287,
            2130969288, 2130969292, 2130969313, 2130969345, 2130969493, 2130969675, 2130969732, 2130969740,
            2130969741, 2130969903, 2130969907, 2130970049, 2130970064
    };
    /**
     * b has one entry, so only position 0 is valid, and any other index throws
     * ArrayIndexOutOfBoundsException. The same value sits at position 0 of M2, w3 and j6 as well.
     */
    public static final int[] b = { 16842931 };
    /**
     * c's single value 16843071 also appears as the first entry of W0, and at position 11 of H2.
     */
    public static final int[] c = { 16843071 };
    /**
     * d has length 0: a loop over it runs zero times, and any index, even 0, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] d = new int[0];
    public static final int[] e = { 2130968715, 2130968722, 2130968891, 2130969271, 2130969907, 2130970064 };
    public static final int[] f = { 2130969158, 2130969320 };
    public static final int[] g = { 16842994, 2130968794, 2130968797, 2130969481, 2130969482, 2130969670, 2130969839, 2130969847 };
    /**
     * h and i7 hold the same six values in the same order but are separate objects.
     * Arrays.equals(h, i7) is true while h == i7 is false, and a write to one does not show in the
     * other.
     */
    public static final int[] h = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    /**
     * The value at i[1], 16843161, is also j[0] and the whole of j7. The same number therefore
     * lives at position 1 here and at position 0 in j and j7.
     */
    public static final int[] i = { 16842960, 16843161 };
    public static final int[] j = { 16843161, 16843849, 16843850, 16843851 };
    public static final int[] k = {
            16842964, 16843919, 16844096, 2130969125, 2130969159, 2130969470, 2130969471, 2130969472,
            2130969893
    };
    public static final int[] u = { 2130969883, 2130969884, 2130969888, 2130969889 };
    public static final int[] v = { 2130969461, 2130969462, 2130969463 };
    /**
     * z is a second empty array, distinct from d. d == z is false even though both have length 0
     * and Arrays.equals(d, z) is true.
     */
    public static final int[] z = new int[0];
    public static final int[] A = { 16843033, 2130969869, 2130970046, 2130970047 };
    public static final int[] B = { 16843074, 2130970040, 2130970041, 2130970042 };
    public static final int[] C = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    public static final int[] D = {
            16842804, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130969067, 2130969068,
            2130969069, 2130969070, 2130969072, 2130969073, 2130969074, 2130969075, 2130969129, 2130969195,
            2130969233, 2130969243, 2130969374, 2130969474, 2130969953, 2130970009
    };
    /**
     * E holds 127 entries, far more than the largest position constant (73). Any of the constants
     * can index it without going out of bounds.
     */
    public static final int[] E = {
            16842839, 16842926, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130968644,
            2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130968653,
            2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130968659, 2130968660, 2130968661,
            2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669,
            2130968670, 2130968671, 2130968677, 2130968680, 2130968681, 2130968682, 2130968683, 2130968706,
            2130968766, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968799, 2130968800,
            2130968837, 2130968848, 2130968904, 2130968905, 2130968906, 2130968908, 2130968909, 2130968910,
            2130968911, 2130968936, 2130968938, 2130968960, 2130968991, 2130969047, 2130969048, 2130969049,
            2130969057, 2130969062, 2130969080, 2130969081, 2130969122, 2130969123, 2130969124, 2130969287,
            2130969307, 2130969477, 2130969478, 2130969479, 2130969480, 2130969483, 2130969484, 2130969485,
            2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969703, 2130969704,
            2130969705, 2130969731, 2130969733, 2130969749, 2130969751, 2130969752, 2130969753, 2130969794,
            2130969797, 2130969798, 2130969799, 2130969857, 2130969858, 2130969915, 2130969976, 2130969978,
            2130969979, 2130969980, 2130969982, 2130969983, 2130969984, 2130969985, 2130969996, 2130969997,
            2130970069, 2130970070, 2130970072, 2130970073, 2130970122, 2130970138, 2130970139, 2130970140,
            2130970141, 2130970142, 2130970143, 2130970144, 2130970145, 2130970146, 2130970147
    };
    public static final int[] F = {
            2130968704, 2130968716, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968734,
            2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742,
            2130968743, 2130968744, 2130969289, 2130969290, 2130969373, 2130969579, 2130969584, 2130969682,
            2130969684, 2130970120, 2130970121
    };
    public static final int[] h0 = {
            16843065, 2130969276, 2130969314, 2130969319, 2130969611, 2130969828, 2130969830, 2130970081,
            2130970084, 2130970091
    };
    public static final int[] r0 = {
            2130968679, 2130968724, 2130969125, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183,
            2130969184, 2130969185, 2130969280, 2130969606, 2130969674, 2130969695, 2130969697, 2130969698,
            2130969763
    };
    public static final int[] s0 = { 16843072, 2130968966, 2130969336, 2130969815, 2130969823 };
    public static final int[] w0 = {
            16843039, 16843040, 16843840, 2130968724, 2130968751, 2130968752, 2130968753, 2130968754,
            2130968755, 2130968757, 2130968758, 2130968759, 2130968760, 2130969251, 2130969526, 2130969527,
            2130969528, 2130969695, 2130969697, 2130969698, 2130969702, 2130969815, 2130969823, 2130969827
    };
    public static final int[] U0 = { 2130968686 };
    public static final int[] V0 = { 2130969748, 2130969826 };
    public static final int[] W0 = {
            16843071, 16843072, 2130968812, 2130968813, 2130968814, 2130968816, 2130968817, 2130968818,
            2130968982, 2130968983, 2130968985, 2130968986, 2130968988
    };
    public static final int[] Y0 = {
            2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827,
            2130968828, 2130968829, 2130968830
    };
    /**
     * a1 is an int array, while A1 is the int 24. A case slip between them is rejected by the
     * compiler, unlike the a0/A0 pair, where both are ints.
     */
    public static final int[] a1 = { 16843016, 2130968834, 2130968835, 2130968836 };
    public static final int[] b1 = {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968840, 2130968841,
            2130968845, 2130968846, 2130968849, 2130968850, 2130968851, 2130968853, 2130968854, 2130968855,
            2130968856, 2130968857, 2130968858, 2130968859, 2130968864, 2130968865, 2130968866, 2130968868,
            2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130969144,
            2130969277, 2130969294, 2130969298, 2130969770, 2130969815, 2130969823, 2130969836, 2130969999,
            2130970014
    };
    public static final int[] R1 = { 2130968839, 2130968860, 2130968861, 2130968862, 2130969800, 2130969848, 2130969849 };
    public static final int[] S1 = { 2130969315, 2130969317, 2130969318 };
    public static final int[] W1 = { 2130968880, 2130968883 };
    public static final int[] Z1 = { 2130968881, 2130969557, 2130969801 };
    public static final int[] d2 = {
            2130968895, 2130968896, 2130968897, 2130968989, 2130969161, 2130969162, 2130969163, 2130969164,
            2130969165, 2130969166, 2130969167, 2130969168, 2130969178, 2130969245, 2130969583, 2130969788,
            2130969790, 2130969894, 2130970049, 2130970051, 2130970052, 2130970059, 2130970063, 2130970068
    };
    public static final int[] C2 = { 2130969390, 2130969391 };
    public static final int[] F2 = { 16843173, 16843551, 16844359, 2130968687, 2130969369 };
    public static final int[] G2 = { 16843015, 2130968791, 2130968803, 2130968804 };
    /**
     * H2's values rise from first to last, starting 16842948, 16842960, 16842972. Its long middle
     * block, 2130969392 onwards, recurs in I2, K2 and u3, but at different positions because each
     * array has a different set of values before it.
     */
    public static final int[] H2 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968692, 2130968695,
            2130968746, 2130968747, 2130968748, 2130968833, 2130968971, 2130968972, 2130969066, 2130969213,
            2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221,
            2130969222, 2130969223, 2130969224, 2130969225, 2130969227, 2130969228, 2130969229, 2130969230,
            2130969231, 2130969267, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397,
            2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405,
            2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413,
            2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421,
            2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429,
            2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437,
            2130969439, 2130969440, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449,
            2130969450, 2130969454, 2130969465, 2130969664, 2130969665, 2130969711, 2130969718, 2130969724,
            2130969743, 2130969744, 2130969745, 2130970094, 2130970096, 2130970098, 2130970127
    };
    /**
     * I2 shares position 0 (16842948) with H2 and K2, but its position 1 is 16842965 where theirs
     * is 16842960. Every later shared value is offset differently as a result.
     */
    public static final int[] I2 = {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968746, 2130968747, 2130968748,
            2130968833, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968968, 2130968971,
            2130968972, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219,
            2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969227, 2130969228,
            2130969229, 2130969230, 2130969231, 2130969267, 2130969383, 2130969392, 2130969393, 2130969394,
            2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402,
            2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410,
            2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418,
            2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426,
            2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434,
            2130969435, 2130969436, 2130969437, 2130969439, 2130969440, 2130969444, 2130969445, 2130969446,
            2130969447, 2130969448, 2130969449, 2130969450, 2130969454, 2130969459, 2130969465
    };
    public static final int[] J2 = { 2130968974, 2130969723 };
    /**
     * K2 matches H2 entry for entry at positions 0 to 12 and first differs at position 13: K2[13]
     * is 16843189, while H2[13] is 16843551. A position of 13 or more that is right for one is not
     * right for the other.
     */
    public static final int[] K2 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968692, 2130968695, 2130968746, 2130968747, 2130968748, 2130968833, 2130968967, 2130968971,
            2130968972, 2130969045, 2130969066, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217,
            2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225,
            2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969267, 2130969392, 2130969393,
            2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401,
            2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409,
            2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418,
            2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426,
            2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969434, 2130969435,
            2130969436, 2130969437, 2130969439, 2130969440, 2130969444, 2130969445, 2130969446, 2130969447,
            2130969448, 2130969449, 2130969450, 2130969454, 2130969465, 2130969664, 2130969665, 2130969711,
            2130969718, 2130969724, 2130969745, 2130969881, 2130970096, 2130970098
    };
    public static final int[] L2 = { 2130969368, 2130969892 };
    public static final int[] M2 = { 16842931, 2130969387, 2130969388, 2130969389, 2130969438, 2130969452, 2130969453 };
    public static final int[] N2 = {
            2130968703, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969027,
            2130969028, 2130969029, 2130969608
    };
    public static final int[] O2 = { 2130968701, 2130968702, 2130968745, 2130968903, 2130969071, 2130969250, 2130969856, 2130970021 };
    /**
     * P2's only value, 2130969125, also appears in a at position 12, in k at position 3, and in
     * several other arrays. The same value has a different position in each array.
     */
    public static final int[] P2 = { 2130969125 };
    public static final int[] Q2 = { 2130968894, 2130969125, 2130969169, 2130969170, 2130969277, 2130969836, 2130969840 };
    public static final int[] R2 = { 2130968749, 2130968750 };
    public static final int[] U2 = {
            16842766, 2130968724, 2130968725, 2130968765, 2130969125, 2130969144, 2130969186, 2130969187,
            2130969277, 2130969291, 2130969581, 2130969738, 2130969770, 2130969815, 2130969823, 2130969836,
            2130970115
    };
    /**
     * V2 equals the first entry of R2, so position 0 reads the same value in both, but position 1
     * exists only in R2.
     */
    public static final int[] V2 = { 2130968749 };
    public static final int[] X2 = { 2130969356, 2130969475 };
    public static final int[] a3 = { 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241 };
    public static final int[] b3 = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969232, 2130969242, 2130969243, 2130969244,
            2130970104
    };
    public static final int[] c3 = { 16843017, 16843264, 2130969248 };
    /**
     * g3 and h3 agree at position 0 (16842755) but differ at position 1: g3[1] is 16842960, while
     * h3[1] is 16842961. g3 has a third slot that h3 lacks.
     */
    public static final int[] g3 = { 16842755, 16842960, 16842961 };
    public static final int[] h3 = { 16842755, 16842961 };
    public static final int[] i3 = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
    };
    public static final int[] j3 = { 16843173, 16844052 };
    public static final int[] k3 = {
            2130968689, 2130968762, 2130968784, 2130968990, 2130969015, 2130969308, 2130969309, 2130969310,
            2130969311, 2130969693, 2130969772, 2130969773, 2130969781, 2130970129
    };
    public static final int[] l3 = { 2130969526, 2130969527, 2130969528, 2130969695, 2130969697, 2130969698, 2130969700, 2130969702 };
    public static final int[] p3 = {
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969019, 2130969249, 2130969664, 2130969666, 2130970094, 2130970096,
            2130970098
    };
    public static final int[] q3 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130969019, 2130969249, 2130969664, 2130969666, 2130970096, 2130970098, 2130970131,
            2130970132, 2130970133, 2130970134, 2130970135
    };
    public static final int[] r3 = {
            2130969019, 2130969066, 2130969249, 2130969366, 2130969666, 2130969711, 2130969713, 2130969714,
            2130969715, 2130969716, 2130969850, 2130970096
    };
    /**
     * s3 and q3 each have 21 entries and agree at positions 0 to 15. From position 16 they are
     * shifted by one value: s3[16] is 2130970130, while q3[16] is 2130970131. s3 ends at
     * 2130970134, and q3 ends at 2130970135.
     */
    public static final int[] s3 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130969019, 2130969249, 2130969664, 2130969666, 2130970096, 2130970098, 2130970130,
            2130970131, 2130970132, 2130970133, 2130970134
    };
    public static final int[] t3 = {
            2130969249, 2130969666, 2130969667, 2130969668, 2130969685, 2130969687, 2130969688, 2130970101,
            2130970102, 2130970103, 2130970124, 2130970125, 2130970126
    };
    /**
     * u3 has 76 entries, positions 0 to 75. It omits 16842960 and 16842972, which H2 has at
     * positions 1 and 2. As a result, 16842996 is u3[1] but H2[3].
     */
    public static final int[] u3 = {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968746, 2130968747, 2130968748, 2130968833, 2130968971, 2130968972, 2130969267, 2130969392,
            2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400,
            2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408,
            2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416,
            2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424,
            2130969425, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433,
            2130969434, 2130969435, 2130969436, 2130969437, 2130969439, 2130969440, 2130969444, 2130969445,
            2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969454, 2130969465, 2130969580,
            2130969586, 2130969610, 2130969614
    };
    public static final int[] v3 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969052, 2130969060, 2130969587, 2130969834 };
    public static final int[] w3 = { 16842931, 16842996, 16842997, 16843137 };
    public static final int[] x3 = { 2130969312, 2130969316, 2130970090 };
    public static final int[] y3 = { 16843436, 16843437 };
    public static final int[] z3 = { 2130968717, 2130968718, 2130968719, 2130968720, 2130968724 };
    public static final int[] E3 = { 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534 };
    public static final int[] F3 = { 16843296, 16843916, 2130969079, 2130969843, 2130969844, 2130969845, 2130969846 };
    public static final int[] N3 = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968724, 2130968725, 2130968999,
            2130969125, 2130969292, 2130969295, 2130969296, 2130969297, 2130969299, 2130969300, 2130969770,
            2130969815, 2130969823, 2130969895, 2130969896, 2130970067
    };
    public static final int[] i4 = { 16842766, 2130968838, 2130969800, 2130969849 };
    public static final int[] n4 = {
            16843277, 2130968724, 2130969033, 2130969034, 2130969035, 2130969036, 2130969680, 2130969750,
            2130970148, 2130970149, 2130970150
    };
    public static final int[] x4 = {
            16843191, 16843192, 16843193, 16843194, 2130969334, 2130969349, 2130969350, 2130969357,
            2130969358, 2130969363
    };
    public static final int[] I4 = {
            16843237, 2130968815, 2130968840, 2130968842, 2130968843, 2130968844, 2130968845, 2130969770,
            2130969815, 2130969823, 2130969885, 2130969895, 2130969896
    };
    public static final int[] T4 = {
            16843015, 2130968791, 2130968793, 2130968795, 2130968796, 2130968803, 2130968832, 2130968847,
            2130969147, 2130969154, 2130970117
    };
    public static final int[] e5 = { 2130969886, 2130969887 };
    public static final int[] f5 = { 2130969053, 2130969058, 2130969059, 2130969061, 2130969375 };
    public static final int[] g5 = { 2130968803, 2130970117 };
    public static final int[] j5 = { 2130969815, 2130969823 };
    public static final int[] m5 = { 2130970025, 2130970026, 2130970027, 2130970028, 2130970085, 2130970086, 2130970087 };
    /**
     * n5 and r5 differ only at position 0 (16843958 against 16842804). Positions 1 and 2 hold the
     * same two values in both.
     */
    public static final int[] n5 = { 16843958, 16844159, 2130969474 };
    public static final int[] r5 = { 16842804, 16844159, 2130969474 };
    public static final int[] v5 = { 2130968724, 2130968882, 2130969367 };
    public static final int[] w5 = { 2130969494, 2130969496, 2130969674, 2130969904, 2130970050 };
    public static final int[] C5 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    public static final int[] D5 = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968652, 2130968672, 2130968674, 2130968688, 2130968975,
            2130969299, 2130969300, 2130969683, 2130969829, 2130970075
    };
    public static final int[] E5 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969737, 2130969897 };
    public static final int[] F5 = { 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620 };
    public static final int[] G5 = {
            2130968692, 2130968695, 2130969066, 2130969663, 2130969665, 2130969711, 2130969743, 2130969744,
            2130969745, 2130970096
    };
    public static final int[] H5 = { 2130969686, 2130969689 };
    public static final int[] I5 = { 2130968698, 2130969016, 2130969383, 2130969624, 2130969664, 2130969837 };
    public static final int[] J5 = { 2130969037, 2130969384 };
    public static final int[] K5 = { 2130969949, 2130969950, 2130969951 };
    public static final int[] L5 = { 16843093, 16843097, 16843173, 2130969525, 2130969815 };
    public static final int[] R5 = {
            2130968675, 2130968724, 2130969125, 2130969332, 2130969333, 2130969338, 2130969339, 2130969346,
            2130969347, 2130969348, 2130969360, 2130969361, 2130969362, 2130969363, 2130969372, 2130969605
    };
    public static final int[] i6 = { 2130969270, 2130969343, 2130969607, 2130969695, 2130969700, 2130969702, 2130969815, 2130969823 };
    public static final int[] j6 = {
            16842931, 16842964, 16842973, 16843039, 2130968768, 2130969058, 2130969059, 2130969077,
            2130969125, 2130969270, 2130969333, 2130969335, 2130969337, 2130969338, 2130969339, 2130969342,
            2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355,
            2130969359, 2130969361, 2130969363, 2130969364, 2130969605, 2130969815, 2130969823, 2130969898,
            2130969899, 2130969900, 2130969901, 2130970076
    };
    public static final int[] k6 = { 2130968879, 2130969947 };
    public static final int[] l6 = {
            2130968705, 2130969063, 2130969064, 2130969065, 2130969473, 2130969576, 2130969585, 2130969669,
            2130969678, 2130969691, 2130969771, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868,
            2130970077, 2130970078, 2130970079
    };
    public static final int[] m6 = { 16843126, 16843465, 2130969692 };
    public static final int[] n6 = { 2130969882 };
    public static final int[] o6 = { 16842972, 16843551, 2130969426, 2130969664, 2130970127 };
    public static final int[] p6 = { 2130969557 };
    public static final int[] r6 = { 2130969612, 2130970119 };
    public static final int[] s6 = { 2130969694, 2130969701 };
    public static final int[] t6 = {
            16842948, 16842987, 16842993, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192,
            2130969385, 2130969765, 2130969855, 2130969870
    };
    public static final int[] v6 = { 2130969321 };
    public static final int[] x6 = { 2130968756 };
    public static final int[] z6 = {
            16842804, 16843087, 16843088, 2130968724, 2130969038, 2130969041, 2130969125, 2130969246,
            2130969278, 2130969674, 2130969895, 2130969896, 2130970048
    };
    public static final int[] A6 = {
            16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968693, 2130968694,
            2130968707, 2130968714, 2130968724, 2130968884, 2130968965, 2130969040, 2130969252, 2130969270,
            2130969278, 2130969301, 2130969381, 2130969746, 2130969747, 2130969791, 2130969792, 2130969793,
            2130969902, 2130969912, 2130970116, 2130970128
    };
    public static final int[] B6 = {
            2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130969004, 2130969005, 2130969006,
            2130969007, 2130969008
    };
    public static final int[] M6 = {
            2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130969815,
            2130969823, 2130969895, 2130969896
    };
    public static final int[] N6 = { 16843039, 16843040, 16843840, 2130968724, 2130968751, 2130968993, 2130969815, 2130969823 };
    public static final int[] T6 = {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969268, 2130969269, 2130969370, 2130969371,
            2130969613, 2130970022, 2130970023, 2130970024, 2130970029, 2130970030, 2130970031, 2130970035,
            2130970036, 2130970037, 2130970038, 2130970039, 2130970043, 2130970044, 2130970045, 2130970081,
            2130970082, 2130970083, 2130970088, 2130970089, 2130970090
    };
    public static final int[] U6 = { 2130969852, 2130969853, 2130969854 };
    public static final int[] V6 = {
            16843039, 2130968673, 2130968696, 2130968721, 2130968724, 2130968725, 2130969125, 2130969577,
            2130969815, 2130969823
    };
    public static final int[] g7 = { 16842930, 16843126, 16843131, 16843362, 2130969732 };
    public static final int[] h7 = { 16842960, 2130968973 };
    public static final int[] i7 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    public static final int[] j7 = { 16843161 };
    public static final int[] k7 = { 2130969042 };
    public static final int[] l7 = {
            16843044, 16843045, 16843074, 2130969838, 2130969863, 2130969913, 2130969914, 2130969916,
            2130970032, 2130970033, 2130970034, 2130970080, 2130970092, 2130970093
    };
    public static final int[] m7 = { 2130970117 };
    public static final int[] n7 = { 16842754, 16842994, 16843087 };
    public static final int[] r7 = {
            2130969918, 2130969919, 2130969920, 2130969921, 2130969922, 2130969923, 2130969924, 2130969925,
            2130969926, 2130969927, 2130969928, 2130969929, 2130969930, 2130969931, 2130969932, 2130969933,
            2130969934, 2130969935, 2130969936, 2130969937, 2130969938, 2130969939, 2130969941, 2130969942,
            2130969944, 2130969945, 2130969946
    };
    public static final int[] T7 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969233, 2130969243, 2130969953, 2130970009
    };
    public static final int[] h8 = { 2130970004 };
    /**
     * j8 has 74 entries whose values rise strictly from first to last. Position 73 is its last
     * slot, and Arrays.binarySearch can find a value's position in it. Inserting an out-of-order
     * value would break that search and move every later position.
     */
    public static final int[] j8 = {
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968773, 2130968774,
            2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782,
            2130968783, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969017,
            2130969018, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140,
            2130969141, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969155,
            2130969156, 2130969160, 2130969272, 2130969273, 2130969274, 2130969275, 2130969282, 2130969283,
            2130969284, 2130969285, 2130969706, 2130969707, 2130969708, 2130969709, 2130969710, 2130969720,
            2130969721, 2130969722, 2130969734, 2130969735, 2130969736, 2130969815, 2130969823, 2130969874,
            2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 2130969909, 2130969910,
            2130969911
    };
    public static final int[] E9 = { 16842804, 2130969142, 2130969143 };
    public static final int[] I9 = {
            16842927, 16843072, 2130968792, 2130968892, 2130968893, 2130968976, 2130968977, 2130968978,
            2130968979, 2130968980, 2130968981, 2130969493, 2130969495, 2130969578, 2130969605, 2130969672,
            2130969673, 2130969732, 2130969903, 2130969905, 2130969906, 2130970049, 2130970053, 2130970054,
            2130970055, 2130970056, 2130970057, 2130970058, 2130970061, 2130970062
    };
    public static final int[] J9 = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968724, 2130969835 };
    /**
     * T9 is p3's opening run without 16843551, so each value they share sits one position lower in
     * T9. For example, 16843770 is p3[10] but T9[9]. T9 then ends with 2130970094 after 16843840.
     */
    public static final int[] T9 = {
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130970094
    };
    public static final int[] U9 = {
            16842960, 2130968713, 2130968969, 2130968970, 2130969082, 2130969384, 2130969661, 2130969711,
            2130969871, 2130970095, 2130970097
    };
    public static final int[] V9 = { 2130968973, 2130969759, 2130969760, 2130969761, 2130969762 };
    public static final int[] W9 = { 16842752, 16842970, 2130969696, 2130969699, 2130970020 };
    public static final int[] X9 = { 16842964, 2130968724, 2130968725 };
    /**
     * Y9's single value, 16842948, is the first entry of H2, I2, K2, u3 and t6, and the second
     * entry of v3.
     */
    public static final int[] Y9 = { 16842948 };
    /**
     * Z9 is the last array, with three entries at positions 0, 1 and 2. Its first value also opens
     * U9, h7 and C5.
     */
    public static final int[] Z9 = { 16842960, 16842994, 16842995 };
}
