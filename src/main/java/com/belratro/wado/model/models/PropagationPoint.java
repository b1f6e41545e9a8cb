package com.belratro.wado.model.models;

public class PropagationPoint {
}
