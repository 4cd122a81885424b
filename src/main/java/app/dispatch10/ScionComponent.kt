package app.dispatch10

class ScionComponent(scion: l3.f0_2) : B1.a_2(scion)
