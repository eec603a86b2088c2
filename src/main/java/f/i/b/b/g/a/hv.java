/*
 * Builds a scoped graph of object providers on top of an application-level component and hands out
 * objects drawn from that graph. The constructor creates the providers in dependency order and
 * stores each in a field, so later providers and the accessor methods reuse the same instance.
 * Many providers are wrapped once in q22. Groups of single-element and set-valued providers are
 * merged through z22 builders into set providers, which then feed aggregate sources. The
 * overridden accessors call get() on the stored providers, and h() also builds new helper objects
 * from the modules on each call.
 */
package f.i.b.b.g.a;

import android.content.Context;
import android.view.View;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

/**
 * Holds one b32 field per binding in this scope. Every field is assigned once in the constructor
 * and only read afterwards, by later construction steps or by the accessor methods.
 */
public final class hv extends zy {

  /**
   * The enclosing component. Its providers (for example P, k, R1, a2.d) are read while wiring, and
   * its R1, h, Z1-style members are read again by f(), g() and h().
   */
  public final iv Y0;
  /**
   * Created at field initialisation, so it already exists when the constructor body passes it to
   * u30, x30 and r30 (as singletonCache). All three therefore receive the same i30 instance.
   */
  public final i30 a_4 = new i30();
  /**
   * Module passed to d20, f20, i20 and to the static helpers in h(). It is stored because h()
   * reads it again after construction.
   */
  public final e20 b;
  /**
   * Module consumed by the kc0, gc0, zb0, nc0, hc0, ic0, dc0, bc0, fc0, cc0, ac0, lc0 and
   * jc0-style bindings. h() also reads its field b and passes it to f.i.b.b.b.a.e2.
   */
  public final vb0 c;
  /**
   * Options object whose fields c, d and e are read in h(). The object itself is given to az and
   * ez when their set providers are built.
   */
  public final cz d;
  public final g30 e;
  public final b50 f_3;
  /**
   * d20 built from the app module and left unwrapped. It is passed to many later providers, so it
   * must be assigned before any of them.
   */
  public b32<ge1> g;
  /**
   * Declared as a raw type because it holds whatever the guarded wrap produced from j40.
   */
  public b32 h;
  public b32<sa0<z50>> i;
  public b32<fa> j;
  public b32<JSONObject> k;
  public b32<sd2> l;
  public b32<vx> m;
  public b32<ox> n;
  public b32<xx> o;
  /**
   * Set-valued provider from gy. It is merged as a whole set into q, not as a single element.
   */
  public b32<Set<sa0<z50>>> p;
  /**
   * Merged set of z50 listeners: one single-element binding (i) plus three set-valued ones. g60
   * consumes it to build r.
   */
  public b32<Set<sa0<z50>>> q;
  public b32<d60> r;
  public b32<w70> s;
  public b32<sa0<i50>> t;
  public b32<se1> u;
  public b32<he1> v;
  public b32<cf1> w;
  public b32<View> x;
  public b32<kx> y;
  public b32<sa0<i50>> z;
  public b32<an0> A;
  public b32<sa0<a60>> B;
  public b32<sa0<a60>> C;
  public b32<sa0<n70>> D;
  public b32<Set<sa0<n70>>> E;
  public b32<i70> F;
  public b32<sa0<a60>> G;
  public b32<sa0<a60>> H;
  public b32<Set<sa0<a60>>> I;
  public b32<Set<sa0<a60>>> J;
  public b32<v50> K;
  public b32<d40> L;
  public b32<Set<sa0<i50>>> M;
  public b32<li> N;
  public b32<View> O;
  public b32<ed0> P;
  public b32<sa0<i50>> Q;
  public b32<Set<sa0<i50>>> R;
  public b32<j60> S;
  public b32<sa0<li2>> T;
  public b32<sa0<li2>> U;
  public b32<sa0<li2>> V;
  public b32<Set<sa0<li2>>> W;
  public b32<d50> X;
  public b32<ab0> Y;
  public b32<sa0<bb0>> Z;
  public b32<Set<sa0<bb0>>> a0;
  public b32<wa0> b0;
  public b32<sa0<d70>> c0;
  public b32<sa0<d70>> d0;
  public b32<Set<sa0<d70>>> e0;
  public b32<x60> f0;
  public b32<e10> g0;
  public b32<Set<sa0<t60>>> h0;
  public b32<sa0<t60>> i0;
  public b32<sa0<t60>> j0;
  public b32<rr> k0;
  public b32<ad0> l0;
  public b32<sa0<t60>> m0;
  public b32<sa0<t60>> n0;
  public b32<Set<sa0<t60>>> o0;
  public b32<s60> p0;
  public b32<h20> q0;
  public b32<sa0<f.i.b.b.a.w.a.p_2>> r0;
  public b32<sa0<f.i.b.b.a.w.a.p_2>> s0;
  public b32<Set<sa0<f.i.b.b.a.w.a.p_2>>> t0;
  public b32<c70> u0;
  public b32<Set<sa0<f.i.b.b.a.r_2.a>>> v0;
  public b32<jb0> w0;
  public b32<sa0<q80>> x0;
  public b32<Set<sa0<q80>>> y0;
  public b32<Set<sa0<q80>>> z0;
  public b32<j80> A0;
  public b32<sa0<w50>> B0;
  public b32<sa0<w50>> C0;
  public b32<Set<sa0<w50>>> D0;
  public b32<Set<sa0<w50>>> E0;
  public b32<p50> F0;
  public b32<sa0<m50>> G0;
  public b32<Set<sa0<m50>>> H0;
  public b32<l50> I0;
  public b32<Set<sa0<yd2>>> J0;
  public b32<Set<sa0<yd2>>> K0;
  public b32<Set<sa0<yd2>>> L0;
  public b32<va0> M0;
  public b32<hi> N0;
  public b32<f.i.b.b.a.w.b_2> O0;
  public b32<sa0<k80>> P0;
  public b32<Set<sa0<k80>>> Q0;
  public b32<f80> R0;
  public b32<nk0> S0;
  public b32<cd0> T0;
  public b32<Set<sa0<na0>>> U0;
  public b32<Set<sa0<na0>>> V0;
  public b32<ma0> W0;
  public b32<pc0> X0;

  /**
   * Construction order is significant: each provider is built from fields or locals assigned above
   * it. For example, k needs g, l needs g and k, and o needs j, m and n. Reordering these steps
   * would pass null providers into the factories. The zu argument is not read here.
   */
  public hv(iv appComponent, e20 appModule, vb0 activityModule, cz options, zu builder) {
    this.Y0 = appComponent;
    this.b = appModule;
    this.c = activityModule;
    this.d = options;
    this.e = new g30();
    this.f_3 = new b50();
    d20 tokenFactory = new d20(appModule);
    this.g = tokenFactory;
    b32<Context> appContext = appComponent.P;
    b32<re> stateSource = appComponent.a2.X;
    b32 contextHolder = new j40(appContext, tokenFactory, stateSource);
    Object sentinel = q22.c;
    // Wraps the provider in q22 only if it is not already a q22, so a provider is never wrapped
    // twice. The field then stores the wrapped instance, and every consumer receives that same
    // object. The same guard repeats throughout the constructor.
    if (!(contextHolder instanceof q22)) {
      contextHolder = new q22<>(contextHolder);
    }
    this.h = contextHolder;
    b32 sessionListSet = new u30(this.a_4, contextHolder);
    if (!(sessionListSet instanceof q22)) {
      sessionListSet = new q22<sa0<z50>>(sessionListSet);
    }
    this.i = sessionListSet;
    b32<w9> configSource = appComponent.a2.Y;
    b32 settingsSource = new cy(configSource);
    if (!(settingsSource instanceof q22)) {
      settingsSource = new q22<fa>(settingsSource);
    }
    this.j = settingsSource;
    b32 jsonSource = new ly(this.g);
    if (!(jsonSource instanceof q22)) {
      jsonSource = new q22<JSONObject>(jsonSource);
    }
    this.k = jsonSource;
    gz defaultSettings = jz.a;
    // Uses the local jsonSource, which is the same object just stored in k, together with g, a
    // storage provider from the enclosing component, and the jz default.
    b32 storageSource = new ey(this.g, appComponent.a2.l, jsonSource, defaultSettings);
    if (!(storageSource instanceof q22)) {
      storageSource = new q22<sd2>(storageSource);
    }
    this.l = storageSource;
    b32<Context> context = appComponent.k;
    b32 tokenStore = new ux(context, storageSource);
    if (!(tokenStore instanceof q22)) {
      tokenStore = new q22<vx>(tokenStore);
    }
    this.m = tokenStore;
    oh1 cacheFactory = nh1.a;
    // cacheFactory is typed oh1 and is cast to raw b32 to fit the constructor parameter. The same
    // cast is applied to callbackExecutor below.
    b32 cacheStore = new by(this.l, this.j, (b32) cacheFactory);
    if (!(cacheStore instanceof q22)) {
      cacheStore = new q22<ox>(cacheStore);
    }
    this.n = cacheStore;
    // Built through the static yx.a factory rather than a constructor. It takes j, m and the n
    // cache along with two of the enclosing component's providers.
    b32 sessionStore = yx.a(this.j, this.m, appComponent.a2.d, cacheStore, appComponent.a2.h);
    if (!(sessionStore instanceof q22)) {
      sessionStore = new q22<xx>(sessionStore);
    }
    this.o = sessionStore;
    qh1 callbackExecutor = ph1.a;
    b32 bindingSet = new gy(sessionStore, (b32) callbackExecutor, this.k);
    if (!(bindingSet instanceof q22)) {
      bindingSet = new q22<Set<sa0<z50>>>(bindingSet);
    }
    this.p = bindingSet;
    // The two arguments match the number of entries then added to lists a and b. Here, with (1,
    // 3), one single-element binding (i) goes into a, and three set-valued bindings (r1, s1, p) go
    // into b. Later builders follow the same rule, for example (6, 3) with six entries in a and
    // three in b.
    z22 setBuilder = y22.a(1, 3);
    setBuilder.b.add(appComponent.r1);
    setBuilder.b.add(appComponent.s1);
    setBuilder.a.add(this.i);
    setBuilder.b.add(this.p);
    this.q = setBuilder.a();
    // Cast to y22 because g60 takes the concrete merged-set type, not the b32 interface.
    y22 setResult = (y22) this.q;
    b32 requestConfig = new g60(setResult);
    if (!(requestConfig instanceof q22)) {
      requestConfig = new q22<d60>(requestConfig);
    }
    this.r = requestConfig;
    // g80.a is a shared provider instance. It is wrapped like the others and reused by k30, p30,
    // q30, l30, o30 and m30, and through the field s by h().
    b32 executorSource = g80.a;
    if (!(executorSource instanceof q22)) {
      executorSource = new q22<w70>(executorSource);
    }
    this.s = executorSource;
    b32<Executor> executor = appComponent.a2.d;
    b32 retrySource = new k30(executorSource, executor);
    if (!(retrySource instanceof q22)) {
      retrySource = new q22<sa0<i50>>(retrySource);
    }
    this.t = retrySource;
    // Stored unwrapped. h() does not use this field and instead calls i20.a on the module
    // directly.
    this.u = new i20(appModule);
    f20 timerFactory = new f20(appModule);
    this.v = timerFactory;
    b32 loaderSource = new ef1(appComponent.a2.E, appComponent.d1, this.g, timerFactory);
    if (!(loaderSource instanceof q22)) {
      loaderSource = new q22<cf1>(loaderSource);
    }
    this.w = loaderSource;
    kc0 viewFactory = new kc0(activityModule);
    this.x = viewFactory;
    b32<ScheduledExecutorService> scheduler = appComponent.a2.f_3;
    // Local aliases of fields created earlier. pageState later goes to j30, eventHub to e50.a, and
    // singletonCache to x30 and r30.
    g30 pageState = this.e;
    b50 eventHub = this.f_3;
    i30 singletonCache = this.a_4;
    // Combines eleven providers from this scope and the enclosing component, including the ef1
    // loader and the kc0 view. The result y is then shared by d30, f30, a30, e30 and c30.
    b32 networkSource = px.a(appComponent.k, (b32) callbackExecutor, scheduler, this.u, this.g, appComponent.c1, loaderSource, viewFactory, appComponent.a2.z, appComponent.f1, appComponent.a2.Z);
    if (!(networkSource instanceof q22)) {
      networkSource = new q22<kx>(networkSource);
    }
    this.y = networkSource;
    this.z = new d30(networkSource, (b32) callbackExecutor);
    b32 adapterSource = zm0.a(appComponent.k, appComponent.a2.U, appComponent.a2.V, this.u, this.g, appComponent.a2.E);
    if (!(adapterSource instanceof q22)) {
      adapterSource = new q22<an0>(adapterSource);
    }
    this.A = adapterSource;
    b32 adViewBinding = new v30(adapterSource, (b32) callbackExecutor);
    if (!(adViewBinding instanceof q22)) {
      adViewBinding = new q22<sa0<a60>>(adViewBinding);
    }
    this.B = adViewBinding;
    // p30 and q30 receive the same arguments (s and the executor) but produce bindings of
    // different element types (a60 and n70).
    b32 adListenerBinding = new p30(this.s, appComponent.a2.d);
    if (!(adListenerBinding instanceof q22)) {
      adListenerBinding = new q22<sa0<a60>>(adListenerBinding);
    }
    this.C = adListenerBinding;
    b32 adSettingsBinding = new q30(this.s, appComponent.a2.d);
    if (!(adSettingsBinding instanceof q22)) {
      adSettingsBinding = new q22<sa0<n70>>(adSettingsBinding);
    }
    this.D = adSettingsBinding;
    // One single-element binding (D) and one set-valued binding (A1) form the n70 set consumed by
    // k70.
    z22 setBuilder1 = y22.a(1, 1);
    setBuilder1.b.add(appComponent.A1);
    setBuilder1.a.add(this.D);
    this.E = setBuilder1.a();
    y22 setResult1 = (y22) this.E;
    b32 sessionProvider = new k70(setResult1, this.g);
    if (!(sessionProvider instanceof q22)) {
      sessionProvider = new q22<i70>(sessionProvider);
    }
    this.F = sessionProvider;
    this.G = new j20(sessionProvider, (b32) callbackExecutor);
    this.H = new f30(this.y, (b32) callbackExecutor);
    b32 consentSet = new ay(this.o, (b32) callbackExecutor, this.k);
    if (!(consentSet instanceof q22)) {
      consentSet = new q22<Set<sa0<a60>>>(consentSet);
    }
    this.I = consentSet;
    // With (6, 3), the six single-element a60 bindings go into a (w1, x1, B, C, G, H). The three
    // set-valued ones go into b (y1, z1, I). x50 then turns the merged set into K.
    z22 setBuilder2 = y22.a(6, 3);
    setBuilder2.a.add(appComponent.w1);
    setBuilder2.a.add(appComponent.x1);
    setBuilder2.b.add(appComponent.y1);
    setBuilder2.b.add(appComponent.z1);
    setBuilder2.a.add(this.B);
    setBuilder2.a.add(this.C);
    setBuilder2.a.add(this.G);
    setBuilder2.a.add(this.H);
    setBuilder2.b.add(this.I);
    this.J = setBuilder2.a();
    y22 setResult2 = (y22) this.J;
    b32 analyticsSource = new x50(setResult2);
    if (!(analyticsSource instanceof q22)) {
      analyticsSource = new q22<v50>(analyticsSource);
    }
    this.K = analyticsSource;
    b32 bannerSource = new i40(analyticsSource, this.g, appComponent.a2.f_3, (b32) callbackExecutor);
    if (!(bannerSource instanceof q22)) {
      bannerSource = new q22<d40>(bannerSource);
    }
    this.L = bannerSource;
    // Unwrapped hc0 yields a whole set of i50 bindings built on L, so it is added to list b of the
    // next builder.
    this.M = new hc0(activityModule, bannerSource);
    b32<Context> viewContext = appComponent.k;
    gc0 viewFactoryB = new gc0(activityModule, viewContext, appComponent.U);
    this.N = viewFactoryB;
    zb0 contentView = new zb0(activityModule);
    this.O = contentView;
    fz hostFactory = hz.a;
    // hostFactory is the hz.a instance. It is passed again to zc0.a further down, so both
    // factories receive the same instance.
    b32 hostTracker = dd0.a(viewFactoryB, viewContext, appComponent.a2.v, contentView, hostFactory);
    if (!(hostTracker instanceof q22)) {
      hostTracker = new q22<ed0>(hostTracker);
    }
    this.P = hostTracker;
    this.Q = new ic0(activityModule, hostTracker, (b32) callbackExecutor);
    // Merges the i50 bindings (t, z, Q and three from the enclosing component) with M's set. o60
    // consumes the result to produce S, which reporter and al0.a later read.
    z22 setBuilder3 = y22.a(4, 3);
    setBuilder3.a.add(appComponent.t1);
    setBuilder3.b.add(appComponent.u1);
    setBuilder3.b.add(appComponent.v1);
    setBuilder3.a.add(this.t);
    setBuilder3.a.add(this.z);
    setBuilder3.b.add(this.M);
    setBuilder3.a.add(this.Q);
    this.R = setBuilder3.a();
    y22 setResult3 = (y22) this.R;
    b32 requestSource = new o60(setResult3);
    if (!(requestSource instanceof q22)) {
      requestSource = new q22<j60>(requestSource);
    }
    this.S = requestSource;
    b32 pageBinding = new s30(this.A, (b32) callbackExecutor);
    if (!(pageBinding instanceof q22)) {
      pageBinding = new q22<sa0<li2>>(pageBinding);
    }
    this.T = pageBinding;
    b32 pageBindingB = new l30(this.s, appComponent.a2.d);
    if (!(pageBindingB instanceof q22)) {
      pageBindingB = new q22<sa0<li2>>(pageBindingB);
    }
    this.U = pageBindingB;
    this.V = new a30(this.y, (b32) callbackExecutor);
    // With (5, 2), T, U, V and two enclosing bindings go into a, and two enclosing sets go into b.
    // f50 turns the merged set into X.
    z22 setBuilder4 = y22.a(5, 2);
    setBuilder4.a.add(appComponent.B1);
    setBuilder4.a.add(appComponent.C1);
    setBuilder4.b.add(appComponent.D1);
    setBuilder4.b.add(appComponent.E1);
    setBuilder4.a.add(this.T);
    setBuilder4.a.add(this.U);
    setBuilder4.a.add(this.V);
    this.W = setBuilder4.a();
    y22 setResult4 = (y22) this.W;
    b32 fetchSource = new f50(setResult4);
    if (!(fetchSource instanceof q22)) {
      fetchSource = new q22<d50>(fetchSource);
    }
    this.X = fetchSource;
    b32 pingSource = new db0(this.g, appComponent.d1);
    if (!(pingSource instanceof q22)) {
      pingSource = new q22<ab0>(pingSource);
    }
    this.Y = pingSource;
    this.Z = new b30(pingSource, (b32) callbackExecutor);
    z22 setBuilder5 = y22.a(1, 1);
    setBuilder5.b.add(appComponent.F1);
    setBuilder5.a.add(this.Z);
    this.a0 = setBuilder5.a();
    y22 setResult5 = (y22) this.a0;
    b32 sharedSource = new ya0(setResult5);
    if (!(sharedSource instanceof q22)) {
      sharedSource = new q22<wa0>(sharedSource);
    }
    this.b0 = sharedSource;
    b32 metricBinding = new o30(this.s, appComponent.a2.d);
    if (!(metricBinding instanceof q22)) {
      metricBinding = new q22<sa0<d70>>(metricBinding);
    }
    this.c0 = metricBinding;
    this.d0 = new m20(this.F, (b32) callbackExecutor);
    // The d70 set combines c0, d0 (built on F) and one enclosing set. z60 turns it into f0, which
    // h10 then uses together with g and K.
    z22 setBuilder6 = y22.a(2, 1);
    setBuilder6.b.add(appComponent.N1);
    setBuilder6.a.add(this.c0);
    setBuilder6.a.add(this.d0);
    this.e0 = setBuilder6.a();
    y22 setResult6 = (y22) this.e0;
    b32 sessionSource = new z60(setResult6);
    if (!(sessionSource instanceof q22)) {
      sessionSource = new q22<x60>(sessionSource);
    }
    this.f0 = sessionSource;
    b32 tokenProvider = new h10(this.g, this.K, sessionSource);
    if (!(tokenProvider instanceof q22)) {
      tokenProvider = new q22<e10>(tokenProvider);
    }
    this.g0 = tokenProvider;
    // Set-valued binding from the options object and g0. It joins the t60 set below through list
    // b.
    this.h0 = new az(options, tokenProvider);
    b32 logBinding = new x30(singletonCache, this.h);
    if (!(logBinding instanceof q22)) {
      logBinding = new q22<sa0<t60>>(logBinding);
    }
    this.i0 = logBinding;
    this.j0 = new e30(this.y, (b32) callbackExecutor);
    nc0 layoutSource = new nc0(activityModule);
    this.k0 = layoutSource;
    b32 adSource = zc0.a(appComponent.k, layoutSource, this.g, appComponent.a2.l, hostFactory);
    if (!(adSource instanceof q22)) {
      adSource = new q22<ad0>(adSource);
    }
    this.l0 = adSource;
    this.m0 = new dc0(activityModule, adSource);
    this.n0 = bc0.a(activityModule, appComponent.P, appComponent.a2.l, this.g, appComponent.U);
    // The largest merge. With (8, 4), five enclosing bindings plus i0, j0, m0 and n0 go into a,
    // and three enclosing sets plus h0 go into b. u60 turns the result into p0.
    z22 setBuilder7 = y22.a(8, 4);
    setBuilder7.a.add(appComponent.G1);
    setBuilder7.a.add(appComponent.H1);
    setBuilder7.a.add(appComponent.I1);
    setBuilder7.b.add(appComponent.J1);
    setBuilder7.b.add(appComponent.K1);
    setBuilder7.b.add(appComponent.L1);
    setBuilder7.a.add(appComponent.M1);
    setBuilder7.b.add(this.h0);
    setBuilder7.a.add(this.i0);
    setBuilder7.a.add(this.j0);
    setBuilder7.a.add(this.m0);
    setBuilder7.a.add(this.n0);
    this.o0 = setBuilder7.a();
    y22 setResult7 = (y22) this.o0;
    b32 statsSource = new u60(setResult7);
    if (!(statsSource instanceof q22)) {
      statsSource = new q22<s60>(statsSource);
    }
    this.p0 = statsSource;
    b32 reporter = new k20(this.S);
    if (!(reporter instanceof q22)) {
      reporter = new q22<h20>(reporter);
    }
    this.q0 = reporter;
    this.r0 = new r30(singletonCache, reporter);
    this.s0 = new fc0(activityModule, this.l0);
    z22 setBuilder8 = y22.a(2, 1);
    setBuilder8.b.add(appComponent.S1);
    setBuilder8.a.add(this.r0);
    setBuilder8.a.add(this.s0);
    this.t0 = setBuilder8.a();
    y22 setResult8 = (y22) this.t0;
    b32 sharedContent = new j70(setResult8);
    if (!(sharedContent instanceof q22)) {
      sharedContent = new q22<c70>(sharedContent);
    }
    this.u0 = sharedContent;
    // With (0, 1), list a stays empty, so the merged set comes only from the enclosing T1 set.
    z22 setBuilder9 = y22.a(0, 1);
    setBuilder9.b.add(appComponent.T1);
    this.v0 = setBuilder9.a();
    y22 setResult9 = (y22) this.v0;
    b32 dispatchSource = new qb0(setResult9);
    if (!(dispatchSource instanceof q22)) {
      dispatchSource = new q22<jb0>(dispatchSource);
    }
    this.w0 = dispatchSource;
    b32 fenceBinding = new t30(this.A, (b32) callbackExecutor);
    if (!(fenceBinding instanceof q22)) {
      fenceBinding = new q22<sa0<q80>>(fenceBinding);
    }
    this.x0 = fenceBinding;
    this.y0 = new cc0(activityModule, this.L);
    z22 setBuilder10 = y22.a(1, 1);
    setBuilder10.a.add(this.x0);
    setBuilder10.b.add(this.y0);
    this.z0 = setBuilder10.a();
    y22 setResult10 = (y22) this.z0;
    b32 fenceSource = new r80(setResult10);
    if (!(fenceSource instanceof q22)) {
      fenceSource = new q22<j80>(fenceSource);
    }
    this.A0 = fenceSource;
    b32 adSinkBinding = new m30(this.s, appComponent.a2.d);
    if (!(adSinkBinding instanceof q22)) {
      adSinkBinding = new q22<sa0<w50>>(adSinkBinding);
    }
    this.B0 = adSinkBinding;
    this.C0 = new c30(this.y, (b32) callbackExecutor);
    this.D0 = new ac0(activityModule, this.L);
    z22 setBuilder11 = y22.a(2, 2);
    setBuilder11.b.add(appComponent.U1);
    setBuilder11.a.add(this.B0);
    setBuilder11.a.add(this.C0);
    setBuilder11.b.add(this.D0);
    this.E0 = setBuilder11.a();
    y22 setResult11 = (y22) this.E0;
    // Built directly from the merged w50 set and left unwrapped. t50 then combines it with the m50
    // set and the callback executor.
    this.F0 = new u50(setResult11);
    b32 adMediaBinding = new n30(this.A, (b32) callbackExecutor);
    if (!(adMediaBinding instanceof q22)) {
      adMediaBinding = new q22<sa0<m50>>(adMediaBinding);
    }
    this.G0 = adMediaBinding;
    // With (1, 0), the merged m50 set contains only the G0 binding, because no set-valued
    // providers are added.
    z22 setBuilder12 = y22.a(1, 0);
    setBuilder12.a.add(this.G0);
    this.H0 = setBuilder12.a();
    y22 setResult12 = (y22) this.H0;
    b32 sessionLoader = new t50(this.F0, setResult12, (b32) callbackExecutor);
    if (!(sessionLoader instanceof q22)) {
      sessionLoader = new q22<l50>(sessionLoader);
    }
    this.I0 = sessionLoader;
    this.J0 = new ez(options, this.g0);
    b32 yieldSetB = new fy(this.o, (b32) callbackExecutor, this.k);
    if (!(yieldSetB instanceof q22)) {
      yieldSetB = new q22<Set<sa0<yd2>>>(yieldSetB);
    }
    this.K0 = yieldSetB;
    z22 setBuilder13 = y22.a(0, 3);
    setBuilder13.b.add(appComponent.Y1);
    setBuilder13.b.add(this.J0);
    setBuilder13.b.add(this.K0);
    this.L0 = setBuilder13.a();
    y22 setResult13 = (y22) this.L0;
    b32 deviceSource = new xa0(appComponent.P, setResult13, this.g);
    if (!(deviceSource instanceof q22)) {
      deviceSource = new q22<va0>(deviceSource);
    }
    this.M0 = deviceSource;
    // Receives eventHub, the b50 created earlier in this constructor, along with the context, g
    // and two enclosing providers. j30 then combines pageState with this result.
    b32 deviceInfo = e50.a(eventHub, appComponent.P, appComponent.a2.l, this.g, appComponent.a2.a0);
    if (!(deviceInfo instanceof q22)) {
      deviceInfo = new q22<hi>(deviceInfo);
    }
    this.N0 = deviceInfo;
    b32 deviceSourceB = new j30(pageState, appComponent.P, deviceInfo);
    if (!(deviceSourceB instanceof q22)) {
      deviceSourceB = new q22<f.i.b.b.a.w.b_2>(deviceSourceB);
    }
    this.O0 = deviceSourceB;
    this.P0 = new lc0(activityModule, appComponent.a2.d);
    z22 setBuilder14 = y22.a(1, 1);
    setBuilder14.b.add(appComponent.Z1);
    setBuilder14.a.add(this.P0);
    this.Q0 = setBuilder14.a();
    y22 setResult14 = (y22) this.Q0;
    b32 fileSource = new h80(setResult14);
    if (!(fileSource instanceof q22)) {
      fileSource = new q22<f80>(fileSource);
    }
    this.R0 = fileSource;
    // Takes thirteen providers spread across this scope and the enclosing component, including X,
    // S, u0, M0, o, O0, r, N0 and R0. It therefore has to be built after all of them, and it is
    // the provider that i() reads.
    b32 loaderFactory = al0.a(this.X, this.S, appComponent.X1, this.u0, appComponent.R1, appComponent.a2.d, this.M0, this.o, this.O0, this.r, this.N0, appComponent.a2.z, fileSource);
    if (!(loaderFactory instanceof q22)) {
      loaderFactory = new q22<nk0>(loaderFactory);
    }
    this.S0 = loaderFactory;
    // Both T0 and the jc0 set built from it derive from r. W0 and X0 therefore end up depending on
    // the same d60 source as a().
    b32 exitTracker = new bd0(this.r);
    if (!(exitTracker instanceof q22)) {
      exitTracker = new q22<cd0>(exitTracker);
    }
    this.T0 = exitTracker;
    this.U0 = new jc0(exitTracker);
    z22 setBuilder15 = y22.a(0, 1);
    setBuilder15.b.add(this.U0);
    this.V0 = setBuilder15.a();
    y22 setResult15 = (y22) this.V0;
    b32 exitSource = new ta0(setResult15);
    if (!(exitSource instanceof q22)) {
      exitSource = new q22<ma0>(exitSource);
    }
    this.W0 = exitSource;
    // Combines the shared u0 content source with the exit source W0. j() reads the result.
    b32 exitHandle = new oc0(this.u0, exitSource);
    if (!(exitHandle instanceof q22)) {
      exitHandle = new q22<pc0>(exitHandle);
    }
    this.X0 = exitHandle;
  }

  /**
   * Builds a new uy0 on each call from nine provider results. One of them, R1, comes from the
   * enclosing component, and the other eight come from fields of this scope.
   */
  @Override
  public final uy0 f() {
    return new uy0(
        this.X.get(),
        this.K.get(),
        this.S.get(),
        this.p0.get(),
        this.Y0.R1.get(),
        this.u0.get(),
        this.w0.get(),
        this.A0.get(),
        this.I0.get());
  }

  /**
   * Passes the same nine provider results, in the same order as f(), but builds an ny0 instead.
   */
  @Override
  public final ny0 g() {
    return new ny0(
        this.X.get(),
        this.K.get(),
        this.S.get(),
        this.p0.get(),
        this.Y0.R1.get(),
        this.u0.get(),
        this.w0.get(),
        this.A0.get(),
        this.I0.get());
  }

  /**
   * Builds new m10, y40, qy and iz objects on each call. It obtains the i20 and d20 values from
   * static helpers on the module rather than from the stored u and g providers. It also mixes in
   * r, p0 and s, as well as the option fields c, d and e.
   */
  @Override
  public final iz h() {
    return new iz(
        new m10(
            i20.a(this.b),
            d20.a(this.b),
            this.r.get(),
            this.p0.get(),
            this.Y0.h.l,
            new y40(d20.a(this.b), g20.a(this.b), this.Y0.Z0.get()),
            this.s.get()),
        this.c.b,
        this.d.c,
        this.d.d,
        this.d.e,
        new qy(this.Y0.a2.V.get(), i20.a(this.b)),
        f.i.b.b.b.a.e2(this.c));
  }

  /**
   * Each single-object accessor returns get() from the field assigned in the constructor. The
   * constructor must therefore have finished before these methods are called.
   */
  @Override
  public final d60 a() {
    return this.r.get();
  }

  @Override
  public final j60 b() {
    return this.S.get();
  }

  @Override
  public final d50 c() {
    return this.X.get();
  }

  @Override
  public final v50 d() {
    return this.K.get();
  }

  @Override
  public final wa0 e() {
    return this.b0.get();
  }

  /**
   * Returns the object from S0, the provider that draws on the widest set of dependencies in this
   * scope.
   */
  @Override
  public final nk0 i() {
    return this.S0.get();
  }

  @Override
  public final pc0 j() {
    // Returns the object from X0, which is built on u0 and the exit source W0.
    return this.X0.get();
  }

}
