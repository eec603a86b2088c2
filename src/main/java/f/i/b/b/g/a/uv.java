/*
 * Builds a graph of b32 providers for one uv instance and exposes objects made from them through
 * the wb0 overrides. The constructor runs once. It creates each provider from the root component
 * rv, the module objects and providers already built in this class, and stores it in a public
 * field; most are wrapped in q22 unless they already are one. Listener providers are gathered by
 * y22 builders into sets, and each set feeds one aggregating provider such as g60, x50, o60 or
 * u60. The accessor methods only call get() on those fields, so they rely on the constructor
 * having run to completion.
 */
package f.i.b.b.g.a;

import android.content.Context;
import android.view.View;

import java.util.Set;

import org.json.JSONObject;

public final class uv
    extends wb0 {

  /**
   * Initialized at its declaration, so Java assigns it before the constructor body runs; the body
   * passes it to u30, x30 and r30 right away.
   */
  public final i30 a_4 = new i30();
  public final b50 f_3;
  /**
   * The app module; j() reads its b field directly, and the constructor passes it to nc0, kc0,
   * hc0, gc0, zb0, ic0, dc0, bc0, fc0, cc0, ac0 and lc0.
   */
  public final vb0 d;
  public final g30 e;
  public final e20 c;
  /**
   * The root component; besides the constructor, the accessors reach into it for f2, P, h.l, Z0
   * and o2.e0 on every call.
   */
  public final rv U0;
  /**
   * Also initialized at its declaration; the constructor hands it to fl0 together with the dl0
   * provider r.
   */
  public final gl0 b = new gl0();

  /**
   * Builds a new uy0 on each call by calling get() on nine providers, eight from this class and f2
   * from the root component; whether those values are shared or fresh depends on each provider.
   */
  @Override
  public final uy0 f() {
    return new uy0(
        a0.get(),
        N.get(),
        V.get(),
        l0.get(),
        U0.f2.get(),
        r0.get(),
        t0.get(),
        x0.get(),
        F0.get());
  }

  /**
   * Takes the same nine arguments in the same order as f() but wraps them in a ny0; calling both
   * runs all nine get() calls twice.
   */
  @Override
  public final ny0 g() {
    return new ny0(
        a0.get(),
        N.get(),
        V.get(),
        l0.get(),
        U0.f2.get(),
        r0.get(),
        t0.get(),
        x0.get(),
        F0.get());
  }

  /**
   * Assembles a ub0 from a newly built m10, the root context, the app module's policy, a listener
   * set and several provider values; nothing is stored, so each call builds these objects afresh.
   */
  @Override
  public final ub0 j() {
    // i20.a and d20.a are called on the context module directly instead of through fields x and g,
    // and y40 gets its own d20.a(c) result rather than sharing the one above.
    m10 adTracker =
        new m10(
            i20.a(c),
            d20.a(c),
            u.get(),
            l0.get(),
            U0.h.l,
            new y40(
                d20.a(c),
                g20.a(c),
                U0.Z0.get()),
            v.get());
    Context context = U0.P.get();
    rr policy = d.b;
    // zl1.A(2) is sized for the two additions below: one whole set through d() and one single sa0
    // through a().
    cm1 listenersBuilder = zl1.A(2);
    // The app module's b method maps the d40 from provider O into a listener set, which T0
    // receives with the null-return message before the set is merged into the builder.
    Set<sa0<ja0>> mediatorListeners = d.b(O.get());
    f.i.b.b.b.a.T0(mediatorListeners, "Cannot return null from a non-@Nullable @Provides method");
    listenersBuilder.d(mediatorListeners);
    // Adds one more listener, pairing the ed0 from provider S with hn.f_3 in an sa0.
    listenersBuilder.a(new sa0<>(S.get(), hn.f_3));
    // e() produces the collection from the builder, and ea0 wraps it as the listener argument of
    // ub0.
    ea0 listeners = new ea0(listenersBuilder.e());
    return new ub0(
        adTracker,
        context,
        policy,
        listeners,
        f.i.b.b.b.a.e2(d),
        m0.get(),
        U0.o2.e0.get(),
        F0.get());
  }

  /**
   * Each accessor from here on returns get() of one field; the constructor assigns every such
   * field before it returns.
   */
  @Override
  public final d60 a() {
    return u.get();
  }

  @Override
  public final j60 b() {
    return V.get();
  }

  @Override
  public final d50 c() {
    return a0.get();
  }

  @Override
  public final v50 d() {
    return N.get();
  }

  @Override
  public final wa0 e() {
    return e0.get();
  }

  @Override
  public final nk0 h() {
    return T0.get();
  }

  @Override
  public final pc0 i() {
    return K0.get();
  }

  @Override
  public final c70 k() {
    return r0.get();
  }

  /**
   * Builds every provider field in dependency order: any field read here as this.X must already be
   * assigned above, or Java passes null to the consumer. For example, the d20 is stored in g at
   * once because j40, ly, ey and many later constructors read this.g.
   */
  public uv(rv rootComponent, e20 contextModule, vb0 appModule, zu testModule) {

    // The incoming modules and two fresh module objects, e and f_3, are stored first because later
    // steps and the accessors read them.
    this.U0 = rootComponent;
    this.c = contextModule;
    this.d = appModule;
    this.e = new g30();
    this.f_3 = new b50();

    d20 configFactory = new d20(contextModule);
    this.g = configFactory;
    // j40 depends on the root's P, the d20 config and o2.X; its result goes to h and is reused
    // later by x30.
    b32 sessionSource = new j40(rootComponent.P, configFactory, rootComponent.o2.X);
    // Wrap in a caching provider unless it is one already.
    if (!(sessionSource instanceof q22)) {
      sessionSource = new q22<>(sessionSource);
    }
    this.h = sessionSource;
    b32 cacheSetSource = new u30(a_4, sessionSource);
    // The ternary is the same wrap-unless-already-q22 rule as the if blocks, written inline.
    this.i = !(cacheSetSource instanceof q22) ? new q22<>(cacheSetSource) : cacheSetSource;
    b32 jsonSource = new cy(rootComponent.o2.Y);
    this.j = !(jsonSource instanceof q22) ? new q22<>(jsonSource) : jsonSource;
    b32 jsonObjectSource = new ly(this.g);
    if (!(jsonObjectSource instanceof q22)) {
      jsonObjectSource = new q22<>(jsonObjectSource);
    }
    this.k = jsonObjectSource;
    b32 signalsSource = new ey(this.g, rootComponent.o2.l, jsonObjectSource, wc0.a);
    if (!(signalsSource instanceof q22)) {
      signalsSource = new q22<>(signalsSource);
    }
    this.l = signalsSource;
    b32 storageSource = new ux(rootComponent.k, signalsSource);
    this.m = !(storageSource instanceof q22) ? new q22<>(storageSource) : storageSource;
    // nh1.a is a static provider passed, cast to b32, as the third input of by together with l and
    // j.
    b32 adRequestSource = new by(this.l, this.j, (b32) nh1.a);
    if (!(adRequestSource instanceof q22)) {
      adRequestSource = new q22<>(adRequestSource);
    }
    this.n = adRequestSource;
    // yx.a is a static factory rather than a constructor; its result still goes through the q22
    // check before being stored in o.
    b32 adLoaderSource = yx.a(this.j, this.m, rootComponent.o2.d, adRequestSource, rootComponent.o2.h);
    if (!(adLoaderSource instanceof q22)) {
      adLoaderSource = new q22<>(adLoaderSource);
    }
    this.o = adLoaderSource;
    // ph1.a is read once and passed, cast to b32, to many providers below (gy, d30, v30, j20, f30,
    // ay, i40 and others), so all of them receive the same object.
    qh1 sharedProvider = ph1.a;
    b32 listenerSetSource = new gy(adLoaderSource, (b32) sharedProvider, this.k);
    this.p = !(listenerSetSource instanceof q22) ? new q22<>(listenerSetSource) : listenerSetSource;
    nc0 adPolicySource = new nc0(appModule);
    this.q = adPolicySource;
    dl0 networkSource = new dl0(adPolicySource);
    this.r = networkSource;
    this.s = new fl0(this.b, networkSource);
    // y22.a(2, 3) matches the additions that follow: 2 go to list a (i and s, each a provider of
    // one sa0<z50>) and 3 to list b (E1, F1 and p, providers of whole sets). Every builder below
    // keeps this pattern; for example the (6, 3) ad-event builder gets six a entries and three b
    // entries.
    z22 bannerSetBuilder = y22.a(2, 3);
    bannerSetBuilder.b.add(rootComponent.E1);
    bannerSetBuilder.b.add(rootComponent.F1);
    bannerSetBuilder.a.add(this.i);
    bannerSetBuilder.b.add(this.p);
    bannerSetBuilder.a.add(this.s);
    // The a() result is kept in field t as a set provider and, cast to y22, handed to g60; the
    // cast requires a() to return a y22.
    y22 bannerListeners = (y22) (this.t = bannerSetBuilder.a());
    b32 adRendererSource = new g60(bannerListeners);
    this.u = !(adRendererSource instanceof q22) ? new q22<>(adRendererSource) : adRendererSource;
    // g80.a is a static provider; after the wrap check it becomes v, which k30, p30, q30, l30 and
    // m30 all use together with o2.d.
    b32 executorSource = g80.a;
    if (!(executorSource instanceof q22)) {
      executorSource = new q22<>(executorSource);
    }
    this.v = executorSource;
    b32 adListenerSource = new k30(executorSource, rootComponent.o2.d);
    this.w = !(adListenerSource instanceof q22) ? new q22<>(adListenerSource) : adListenerSource;
    this.x = new i20(contextModule);
    f20 deviceSource = new f20(contextModule);
    this.y = deviceSource;
    ef1 connectionFactory = new ef1(rootComponent.o2.E, rootComponent.d1, this.g, deviceSource);
    b32 connectionSource;
    // The cast to Object lets the instanceof test compile even when ef1 is unrelated to q22; the
    // if/else gives the same wrap-or-keep outcome as the other steps.
    if ((Object) connectionFactory instanceof q22) {
      connectionSource = connectionFactory;
    } else {
      connectionSource = new q22<>(connectionFactory);
    }
    this.z = connectionSource;
    kc0 viewSource = new kc0(appModule);
    this.A = viewSource;
    // px.a takes eleven inputs, mixing root providers with this class's x, g, z and A; its result
    // B is reused by d30, f30, a30, e30 and c30.
    b32 requestSource = px.a(rootComponent.k, (b32) sharedProvider, rootComponent.o2.f_3, this.x, this.g, rootComponent.c1, connectionSource, viewSource, rootComponent.o2.z, rootComponent.k1, rootComponent.o2.Z);
    if (!(requestSource instanceof q22)) {
      requestSource = new q22<>(requestSource);
    }
    this.B = requestSource;
    this.C = new d30(requestSource, (b32) sharedProvider);
    b32 adSessionSource = zm0.a(rootComponent.k, rootComponent.o2.U, rootComponent.o2.V, this.x, this.g, rootComponent.o2.E);
    if (!(adSessionSource instanceof q22)) {
      adSessionSource = new q22<>(adSessionSource);
    }
    this.D = adSessionSource;
    b32 adEventListenerSource = new v30(adSessionSource, (b32) sharedProvider);
    this.E = !(adEventListenerSource instanceof q22) ? new q22<>(adEventListenerSource) : adEventListenerSource;
    b32 adEventSecondListenerSource = new p30(this.v, rootComponent.o2.d);
    this.F = !(adEventSecondListenerSource instanceof q22) ? new q22<>(adEventSecondListenerSource) : adEventSecondListenerSource;
    b32 adCloseListenerSource = new q30(this.v, rootComponent.o2.d);
    this.G = !(adCloseListenerSource instanceof q22) ? new q22<>(adCloseListenerSource) : adCloseListenerSource;
    // A (1, 1) builder: the root's P1 set goes to list b and this class's G to list a; the merged
    // result H feeds k70.
    z22 adCloseSetBuilder = y22.a(1, 1);
    adCloseSetBuilder.b.add(rootComponent.P1);
    adCloseSetBuilder.a.add(this.G);
    y22 adCloseListeners = (y22) (this.H = adCloseSetBuilder.a());
    b32 adNotifierSource = new k70(adCloseListeners, this.g);
    if (!(adNotifierSource instanceof q22)) {
      adNotifierSource = new q22<>(adNotifierSource);
    }
    this.I = adNotifierSource;
    this.J = new j20(adNotifierSource, (b32) sharedProvider);
    this.K = new f30(this.B, (b32) sharedProvider);
    b32 adEventListenersSource = new ay(this.o, (b32) sharedProvider, this.k);
    this.L = !(adEventListenersSource instanceof q22) ? new q22<>(adEventListenersSource) : adEventListenersSource;
    z22 adEventSetBuilder = y22.a(6, 3);
    adEventSetBuilder.a.add(rootComponent.L1);
    adEventSetBuilder.a.add(rootComponent.M1);
    adEventSetBuilder.b.add(rootComponent.N1);
    adEventSetBuilder.b.add(rootComponent.O1);
    adEventSetBuilder.a.add(this.E);
    adEventSetBuilder.a.add(this.F);
    adEventSetBuilder.a.add(this.J);
    adEventSetBuilder.a.add(this.K);
    adEventSetBuilder.b.add(this.L);
    // M holds the merged ad-event set; x50 over it becomes N, which f(), g(), d() and i40 all
    // read.
    y22 adEvents = (y22) (this.M = adEventSetBuilder.a());
    b32 eventSource = new x50(adEvents);
    if (!(eventSource instanceof q22)) {
      eventSource = new q22<>(eventSource);
    }
    this.N = eventSource;
    b32 adMediatorSource = new i40(eventSource, this.g, rootComponent.o2.f_3, (b32) sharedProvider);
    if (!(adMediatorSource instanceof q22)) {
      adMediatorSource = new q22<>(adMediatorSource);
    }
    this.O = adMediatorSource;
    this.P = new hc0(appModule, adMediatorSource);
    gc0 viewBinderSource = new gc0(appModule, rootComponent.k, rootComponent.U);
    this.Q = viewBinderSource;
    zb0 containerViewSource = new zb0(appModule);
    this.R = containerViewSource;
    // uc0.a is kept in a local because both dd0.a and zc0.a take it.
    rc0 renderFactory = uc0.a;
    b32 adViewContainerSource = dd0.a(viewBinderSource, rootComponent.k, rootComponent.o2.v, containerViewSource, renderFactory);
    if (!(adViewContainerSource instanceof q22)) {
      adViewContainerSource = new q22<>(adViewContainerSource);
    }
    this.S = adViewContainerSource;
    this.T = new ic0(appModule, adViewContainerSource, (b32) sharedProvider);
    // Five single providers and three set providers; o60 over the merged set becomes V, later read
    // by k20, al0, f(), g() and b().
    z22 adEventListenerSetBuilder = y22.a(5, 3);
    adEventListenerSetBuilder.a.add(rootComponent.G1);
    adEventListenerSetBuilder.b.add(rootComponent.H1);
    adEventListenerSetBuilder.b.add(rootComponent.I1);
    adEventListenerSetBuilder.a.add(rootComponent.K1);
    adEventListenerSetBuilder.a.add(this.w);
    adEventListenerSetBuilder.a.add(this.C);
    adEventListenerSetBuilder.b.add(this.P);
    adEventListenerSetBuilder.a.add(this.T);
    y22 adEventListeners = (y22) (this.U = adEventListenerSetBuilder.a());
    b32 eventStreamSource = new o60(adEventListeners);
    this.V = !(eventStreamSource instanceof q22) ? new q22<>(eventStreamSource) : eventStreamSource;
    b32 videoListenerSource = new s30(this.D, (b32) sharedProvider);
    this.W = !(videoListenerSource instanceof q22) ? new q22<>(videoListenerSource) : videoListenerSource;
    b32 videoListener2Source = new l30(this.v, rootComponent.o2.d);
    this.X = !(videoListener2Source instanceof q22) ? new q22<>(videoListener2Source) : videoListener2Source;
    this.Y = new a30(this.B, (b32) sharedProvider);
    z22 videoSetBuilder = y22.a(5, 2);
    videoSetBuilder.a.add(rootComponent.Q1);
    videoSetBuilder.a.add(rootComponent.R1);
    videoSetBuilder.b.add(rootComponent.S1);
    videoSetBuilder.b.add(rootComponent.T1);
    videoSetBuilder.a.add(this.W);
    videoSetBuilder.a.add(this.X);
    videoSetBuilder.a.add(this.Y);
    y22 videoListeners = (y22) (this.Z = videoSetBuilder.a());
    b32 eventLoggerSource = new f50(videoListeners);
    this.a0 = !(eventLoggerSource instanceof q22) ? new q22<>(eventLoggerSource) : eventLoggerSource;
    b32 signalSource = new db0(this.g, rootComponent.d1);
    if (!(signalSource instanceof q22)) {
      signalSource = new q22<>(signalSource);
    }
    this.b0 = signalSource;
    this.c0 = new b30(signalSource, (b32) sharedProvider);
    z22 signalSetBuilder = y22.a(1, 1);
    signalSetBuilder.b.add(rootComponent.U1);
    signalSetBuilder.a.add(this.c0);
    y22 signalListeners = (y22) (this.d0 = signalSetBuilder.a());
    b32 eventBusSource = new ya0(signalListeners);
    this.e0 = !(eventBusSource instanceof q22) ? new q22<>(eventBusSource) : eventBusSource;
    // x30 pairs a_4 with the j40 provider h, the same pairing of inputs that u30 uses for
    // cacheSetSource.
    b32 webViewListenerSource = new x30(a_4, this.h);
    this.f0 = !(webViewListenerSource instanceof q22) ? new q22<>(webViewListenerSource) : webViewListenerSource;
    this.g0 = new e30(this.B, (b32) sharedProvider);
    b32 webViewHolderSource = zc0.a(rootComponent.k, this.q, this.g, rootComponent.o2.l, renderFactory);
    if (!(webViewHolderSource instanceof q22)) {
      webViewHolderSource = new q22<>(webViewHolderSource);
    }
    this.h0 = webViewHolderSource;
    this.i0 = new dc0(appModule, webViewHolderSource);
    // bc0.a is stored in j0 without the q22 check, as are several other listener providers such as
    // i0, p0 and v0.
    this.j0 = bc0.a(appModule, rootComponent.P, rootComponent.o2.l, this.g, rootComponent.U);
    z22 webViewSetBuilder = y22.a(8, 3);
    webViewSetBuilder.a.add(rootComponent.V1);
    webViewSetBuilder.a.add(rootComponent.W1);
    webViewSetBuilder.a.add(rootComponent.X1);
    webViewSetBuilder.b.add(rootComponent.Y1);
    webViewSetBuilder.b.add(rootComponent.Z1);
    webViewSetBuilder.b.add(rootComponent.a2);
    webViewSetBuilder.a.add(rootComponent.b2);
    webViewSetBuilder.a.add(this.f0);
    webViewSetBuilder.a.add(this.g0);
    webViewSetBuilder.a.add(this.i0);
    webViewSetBuilder.a.add(this.j0);
    y22 webViewListeners = (y22) (this.k0 = webViewSetBuilder.a());
    b32 stateSource = new u60(webViewListeners);
    this.l0 = !(stateSource instanceof q22) ? new q22<>(stateSource) : stateSource;
    // k20 is built from V, so V has to be assigned before this point; the resulting m0 is then
    // paired with a_4 in r30.
    b32 paramsSource = new k20(this.V);
    if (!(paramsSource instanceof q22)) {
      paramsSource = new q22<>(paramsSource);
    }
    this.m0 = paramsSource;
    this.n0 = new r30(a_4, paramsSource);
    b32 clickListenersSource = new iy(this.o, (b32) sharedProvider, this.k);
    this.o0 = !(clickListenersSource instanceof q22) ? new q22<>(clickListenersSource) : clickListenersSource;
    this.p0 = new fc0(appModule, this.h0);
    z22 clickSetBuilder = y22.a(2, 2);
    clickSetBuilder.b.add(rootComponent.g2);
    clickSetBuilder.a.add(this.n0);
    clickSetBuilder.b.add(this.o0);
    clickSetBuilder.a.add(this.p0);
    y22 clickListeners = (y22) (this.q0 = clickSetBuilder.a());
    b32 gestureSource = new j70(clickListeners);
    this.r0 = !(gestureSource instanceof q22) ? new q22<>(gestureSource) : gestureSource;
    // A (0, 1) builder whose only entry is the root's h2 set; qb0 over it becomes t0, which f()
    // and g() read.
    z22 gestureSetBuilder = y22.a(0, 1);
    gestureSetBuilder.b.add(rootComponent.h2);
    y22 gestureListeners = (y22) (this.s0 = gestureSetBuilder.a());
    b32 trackerSource = new qb0(gestureListeners);
    this.t0 = !(trackerSource instanceof q22) ? new q22<>(trackerSource) : trackerSource;
    b32 outlineListenerSource = new t30(this.D, (b32) sharedProvider);
    this.u0 = !(outlineListenerSource instanceof q22) ? new q22<>(outlineListenerSource) : outlineListenerSource;
    this.v0 = new cc0(appModule, this.O);
    z22 outlineSetBuilder = y22.a(1, 1);
    outlineSetBuilder.a.add(this.u0);
    outlineSetBuilder.b.add(this.v0);
    y22 outlineListeners = (y22) (this.w0 = outlineSetBuilder.a());
    b32 outlineSource = new r80(outlineListeners);
    this.x0 = !(outlineSource instanceof q22) ? new q22<>(outlineSource) : outlineSource;
    b32 mutedListenerSource = new m30(this.v, rootComponent.o2.d);
    this.y0 = !(mutedListenerSource instanceof q22) ? new q22<>(mutedListenerSource) : mutedListenerSource;
    this.z0 = new c30(this.B, (b32) sharedProvider);
    this.A0 = new ac0(appModule, this.O);
    z22 mutedSetBuilder = y22.a(2, 2);
    mutedSetBuilder.b.add(rootComponent.i2);
    mutedSetBuilder.a.add(this.y0);
    mutedSetBuilder.a.add(this.z0);
    mutedSetBuilder.b.add(this.A0);
    y22 mutedListeners = (y22) (this.B0 = mutedSetBuilder.a());
    // u50 is stored without a q22 check and is then passed to t50 together with the volume set and
    // the shared ph1 provider.
    this.C0 = new u50(mutedListeners);
    b32 volumeListenerSource = new n30(this.D, (b32) sharedProvider);
    this.D0 = !(volumeListenerSource instanceof q22) ? new q22<>(volumeListenerSource) : volumeListenerSource;
    // (1, 0): only the single D0 provider is added and no set providers.
    z22 volumeSetBuilder = y22.a(1, 0);
    volumeSetBuilder.a.add(this.D0);
    y22 volumeListeners = (y22) (this.E0 = volumeSetBuilder.a());
    b32 viewTrackerSource = new t50(this.C0, volumeListeners, (b32) sharedProvider);
    this.F0 = !(viewTrackerSource instanceof q22) ? new q22<>(viewTrackerSource) : viewTrackerSource;
    b32 impressionSource = new bd0(this.u);
    if (!(impressionSource instanceof q22)) {
      impressionSource = new q22<>(impressionSource);
    }
    this.G0 = impressionSource;
    this.H0 = new jc0(impressionSource);
    z22 impressionSetBuilder = y22.a(0, 1);
    impressionSetBuilder.b.add(this.H0);
    y22 impressionListeners = (y22) (this.I0 = impressionSetBuilder.a());
    b32 impressionTrackerSource = new ta0(impressionListeners);
    if (!(impressionTrackerSource instanceof q22)) {
      impressionTrackerSource = new q22<>(impressionTrackerSource);
    }
    this.J0 = impressionTrackerSource;
    // oc0 combines the gesture provider r0 with the ma0 tracker J0; the result K0 is what i()
    // returns.
    b32 adClickSource = new oc0(this.r0, impressionTrackerSource);
    this.K0 = !(adClickSource instanceof q22) ? new q22<>(adClickSource) : adClickSource;
    b32 clickTrackerListenersSource = new fy(this.o, (b32) sharedProvider, this.k);
    this.L0 = !(clickTrackerListenersSource instanceof q22) ? new q22<>(clickTrackerListenersSource) : clickTrackerListenersSource;
    z22 clickTrackerSetBuilder = y22.a(0, 2);
    clickTrackerSetBuilder.b.add(rootComponent.m2);
    clickTrackerSetBuilder.b.add(this.L0);
    y22 clickTrackerListeners = (y22) (this.M0 = clickTrackerSetBuilder.a());
    b32 clickHandlerSource = new xa0(rootComponent.P, clickTrackerListeners, this.g);
    this.N0 = !(clickHandlerSource instanceof q22) ? new q22<>(clickHandlerSource) : clickHandlerSource;
    // e50.a receives the b50 created at the top of the constructor, so f_3 must be set before this
    // line; its result O0 feeds j30 and al0.
    b32 contextSource = e50.a(this.f_3, rootComponent.P, rootComponent.o2.l, this.g, rootComponent.o2.a0);
    if (!(contextSource instanceof q22)) {
      contextSource = new q22<>(contextSource);
    }
    this.O0 = contextSource;
    // j30 likewise uses the g30 stored in e at the start, together with the root's P and O0.
    b32 videoEventSource = new j30(this.e, rootComponent.P, contextSource);
    this.P0 = !(videoEventSource instanceof q22) ? new q22<>(videoEventSource) : videoEventSource;
    this.Q0 = new lc0(appModule, rootComponent.o2.d);
    z22 openerSetBuilder = y22.a(1, 1);
    openerSetBuilder.b.add(rootComponent.n2);
    openerSetBuilder.a.add(this.Q0);
    y22 openerListeners = (y22) (this.R0 = openerSetBuilder.a());
    h80 openerFactory = new h80(openerListeners);
    b32 openerSource;
    // Same Object cast as for ef1, so the test compiles whatever h80's type is.
    if ((Object) openerFactory instanceof q22) {
      openerSource = openerFactory;
    } else {
      openerSource = new q22<>(openerFactory);
    }
    this.S0 = openerSource;
    // al0.a is the last step and reads thirteen providers built above, so it must stay after all
    // of them; its result T0 is what h() returns.
    b32 componentSource = al0.a(this.a0, this.V, rootComponent.l2, this.r0, rootComponent.f2, rootComponent.o2.d, this.N0, this.o, this.P0, this.u, this.O0, rootComponent.o2.z, openerSource);
    this.T0 = !(componentSource instanceof q22) ? new q22<>(componentSource) : componentSource;
  }

  /**
   * Public provider fields, each assigned exactly once in the constructor and typed by what its
   * get() yields; h is a raw b32, so its element type goes unchecked.
   */
  public b32<ge1> g;
  public b32 h;
  public b32<sa0<z50>> i;
  public b32<fa> j;
  public b32<JSONObject> k;
  public b32<sd2> l;
  public b32<vx> m;
  public b32<ox> n;
  public b32<xx> o;
  public b32<Set<sa0<z50>>> p;
  public b32<rr> q;
  public b32<el0> r;
  public b32<sa0<z50>> s;
  public b32<Set<sa0<z50>>> t;
  public b32<d60> u;
  public b32<w70> v;
  public b32<sa0<i50>> w;
  public b32<se1> x;
  public b32<he1> y;
  public b32<cf1> z;
  public b32<View> A;
  public b32<kx> B;
  public b32<sa0<i50>> C;
  public b32<an0> D;
  public b32<sa0<a60>> E;
  public b32<sa0<a60>> F;
  public b32<sa0<n70>> G;
  public b32<Set<sa0<n70>>> H;
  public b32<i70> I;
  public b32<sa0<a60>> J;
  public b32<sa0<a60>> K;
  public b32<Set<sa0<a60>>> L;
  public b32<Set<sa0<a60>>> M;
  public b32<v50> N;
  public b32<d40> O;
  public b32<Set<sa0<i50>>> P;
  public b32<li> Q;
  public b32<View> R;
  public b32<ed0> S;
  public b32<sa0<i50>> T;
  public b32<Set<sa0<i50>>> U;
  public b32<j60> V;
  public b32<sa0<li2>> W;
  public b32<sa0<li2>> X;
  public b32<sa0<li2>> Y;
  public b32<Set<sa0<li2>>> Z;
  public b32<d50> a0;
  public b32<ab0> b0;
  public b32<sa0<bb0>> c0;
  public b32<Set<sa0<bb0>>> d0;
  public b32<wa0> e0;
  /**
   * O0 sits among the lowercase fields but holds the e50.a provider assigned near the end of the
   * constructor.
   */
  public b32<hi> O0;
  public b32<sa0<t60>> f0;
  public b32<sa0<t60>> g0;
  public b32<ad0> h0;
  public b32<sa0<t60>> i0;
  public b32<sa0<t60>> j0;
  public b32<Set<sa0<t60>>> k0;
  public b32<s60> l0;
  public b32<h20> m0;
  public b32<sa0<f.i.b.b.a.w.a.p_2>> n0;
  public b32<Set<sa0<f.i.b.b.a.w.a.p_2>>> o0;
  public b32<sa0<f.i.b.b.a.w.a.p_2>> p0;
  public b32<Set<sa0<f.i.b.b.a.w.a.p_2>>> q0;
  public b32<c70> r0;
  public b32<Set<sa0<f.i.b.b.a.r_2.a>>> s0;
  public b32<jb0> t0;
  public b32<sa0<q80>> u0;
  public b32<Set<sa0<q80>>> v0;
  public b32<Set<sa0<q80>>> w0;
  public b32<j80> x0;
  public b32<sa0<w50>> y0;
  public b32<sa0<w50>> z0;
  public b32<Set<sa0<w50>>> A0;
  public b32<Set<sa0<w50>>> B0;
  public b32<p50> C0;
  public b32<sa0<m50>> D0;
  public b32<Set<sa0<m50>>> E0;
  public b32<l50> F0;
  public b32<cd0> G0;
  public b32<Set<sa0<na0>>> H0;
  public b32<Set<sa0<na0>>> I0;
  public b32<ma0> J0;
  public b32<pc0> K0;
  public b32<Set<sa0<yd2>>> L0;
  public b32<Set<sa0<yd2>>> M0;
  public b32<va0> N0;
  public b32<f.i.b.b.a.w.b_2> P0;
  public b32<sa0<k80>> Q0;
  public b32<Set<sa0<k80>>> R0;
  public b32<f80> S0;
  public b32<nk0> T0;
}
