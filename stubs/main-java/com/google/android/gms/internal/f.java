package com.google.android.gms.internal;

/**
 * Stand-in for com.google.android.gms.internal.f of Google Play services, which is outside code and
 * not served from a public registry. Only what the rounds f$c, f$k and f$l use: the state words
 * they mix (plain int fields, named as those rounds name them). It has no behaviour of its own.
 */
class f {
    int fY, fZ, ga, gb, gc, gd, ge, gf, gg, gh, gi, gj, gk;
    int gl, gm, gn, go, gp, gq, gr, gs, gt, gu, gv, gw, gx;
    int gy, gz, gA, gB, gC, gD, gE, gF, gG, gH, gI, gJ, gK;
    int gL, gM, gN, gO, gP, gQ, gR, gS, gT, gU, gV, gW, gX;
    int gY, gZ, ha, hb, hc, hd, he, hf, hg, hh, hi, hj, hk;
    int hl, hm, hn, ho, hp, hq, hr, hs, ht, hu, hv, hw, hx;
    int hy, hz, hA, hB, hC, hD, hE, hF, hG, hH, hI, hJ, hK;
    int hL, hM, hN, hO, hP, hQ, hR, hS, hT, hU, hV, hW, hX;
    int hY, hZ, ia, ib, ic, ie, if__2, ig, ih, ii, ij, ik, il;
    int im, in, io, ip, iq, ir, is, it, iu, iv, iw, ix, iy;
    int iz, iA, iB, iC, iD, iE, iF, iG, iH, iI, iJ, iK, iL;
    int iM, iN, iO, iP, iQ, iR, iS, iT, iU, iV, iW, iX, iY;
    int iZ, ja, jb, jc, jd, je, jf, jg, jh, ji, jj, jk, jl;
    int jm, jn, jo, jp, jq, jr, js, jt, ju, jv, jw, jx, jy;
    int jz, jA, jB, jC, jD, jE, jF;
}
