package com.pelrirex.pos.bl.lookup;

import com.annimon.stream.function.IntPredicate;
import com.pelrirex.pos.model.SharedCustomerBaseModel;

/**
 * Index predicate comparing a customer model with the item at a given index; {@code kind} selects the check.
 */
public final class CustomerDtoIndexPredicate implements IntPredicate {
    public final int kind;
    public final LookUpCustomerDto dto;
    public final SharedCustomerBaseModel model;

    public CustomerDtoIndexPredicate(LookUpCustomerDto dto,
                                     SharedCustomerBaseModel model,
                                     int kind){
        this.kind = kind;
        this.dto = dto;
        this.model = model;
    }

    /**
     * Kind 0 compares the DTO at index i, and any other value compares the customer there. The
     * index is forwarded unchecked, and dto and model are those given at construction.
     */
    @Override
    public boolean test(int i) {
        switch (kind) {
            case 0: return LookUpCustomerDto.isSameDtoAt(dto, model, i);
            default: return LookUpCustomerDto.isSameCustomerAt(dto, model, i);
        }
    }
}
