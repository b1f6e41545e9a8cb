package com.belratro.wado.model.models;

public class CancelApplicationBean {
}
