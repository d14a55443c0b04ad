package com.mireria.speedup.captain.model;

// The feature a result screen reports on (extra "fun").
public enum HomeFun {
    Clean, Boosts, Cpu, Battery
}
