package com.belratro.wado.model.models;

public class BDImageBean {
}
