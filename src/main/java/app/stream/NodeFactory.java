package app.stream;

import app.core.Disposable;

/** 규칙 작업·조건을 종류로 생성하는 팩터리다. */
public interface NodeFactory extends Disposable {

    /**
     * 규칙 작업을 생성한다.
     * @param kind 규칙 작업 종류
     */
    Rule createRule(int kind);

    /**
     * 조건을 생성한다.
     * @param kind 조건 종류
     */
    ConditionNode createCondition(int kind);
}
